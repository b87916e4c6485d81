package unnamed;

/** The base-37 name digits: '_', a to z, 0 to 9. */
public class CharTable {
	/**
	 * The index is the digit value: '_' is 0, 'a' is 1, '0' is 27.
	 */
	public static final char[] characters = {
		'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
		's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
	};
}
