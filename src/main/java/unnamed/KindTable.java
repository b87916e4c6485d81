package unnamed;

/**
 * Maps a script type character to its value kind: 1 int, 2 long, 3 string, 0 none.
 */
public class KindTable {
	/**
	 * Every other char, upper case included, maps to 0. The index must be below 256.
	 */
	static final int[] codes = new int[256];

	static {
		codes['i'] = 1;
		codes['l'] = 2;
		codes['s'] = 3;
	}
}
