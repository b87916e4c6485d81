package unnamed;

/**
 * The values of the player variables as the server last sent them, by varp id.
 */
public class VarpServerValues {
	/**
	 * Kept apart from VarpValues, so the client's copy may differ from this one.
	 */
	static int[] values;
}
