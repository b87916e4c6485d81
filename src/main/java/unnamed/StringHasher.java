package unnamed;

/** Hash of a string, h = 31 * h + char: QiLongComparator.hashString under the name the settings use. */
public class StringHasher {
	/**
	 * Always passes 0 on as the guard, whatever guard it is given.
	 */
	public static int hashString(String text, int guard) {
		return QiLongComparator.hashString(text, 0);
	}
}
