package unnamed;

/**
 * Orders ChatPlayerInfo entries by world; ties go to the chained comparator. Also packs the
 * scene tag of an entity.
 */
public class Sorter extends BaseComparator {

	@Override
	public int compare(Object first, Object second) {
		return this.compareInfo((ChatPlayerInfo) first, (ChatPlayerInfo) second, (byte) 0);
	}

	public int compareInfo(ChatPlayerInfo first, ChatPlayerInfo second, byte guard) {
		int order = Integer.compare(first.getWorld(), second.getWorld());
		return order != 0 ? order : this.compareFallback(first, second, guard);
	}

	/**
	 * Bits 0-6 x, 7-13 y, 14-15 type, 16-18 kind, 19 interactive, 20-51 id, 52-63 view id.
	 */
	public static long packTag(int x, int y, int type, int kind, boolean interactive, int id, int viewId, int guard) {
		return (long) (x & 127) | (long) (y & 127) << 7 | (long) (type & 3) << 14 | (long) (kind & 7) << 16
				| (interactive ? 1L : 0L) << 19 | ((long) id & 0xffffffffL) << 20 | ((long) viewId & 4095L) << 52;
	}
}
