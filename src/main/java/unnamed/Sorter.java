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
		// Integer.compare avoids the overflow that subtracting world numbers could cause.
		int order = Integer.compare(first.getWorld(), second.getWorld());
		return order != 0 ? order : this.compareFallback(first, second, guard);
	}

	/**
	 * Bits 0-31 id, 32-38 x, 39-45 y, 46-47 type, 48-50 kind, 51 interactive, 52-63 view id.
	 */
	public static long packTag(int x, int y, int type, int kind, boolean interactive, int id, int viewId, int guard) {
		// Each field is masked to its own width, so a value out of range wraps instead of spilling
		// into the next field; e.g. x 130 packs as 2.
		return ((long) id & 0xffffffffL) | (long) (x & 127) << 32 | (long) (y & 127) << 39 | (long) (type & 3) << 46
				| (long) (kind & 7) << 48 | (interactive ? 1L : 0L) << 51 | ((long) viewId & 4095L) << 52;
	}
}
