package unnamed;

/**
 * The values of the player variables as the client holds them, by varp id.
 */
public class VarpValues {
	/**
	 * Null until sized; indexed by varp id.
	 */
	static int[] values;
}
