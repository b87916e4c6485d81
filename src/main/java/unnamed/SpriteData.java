package unnamed;

/** Frame count and frame width of the last decoded sprite file (see SpriteDecoder). */
public class SpriteData {

	/**
	 * Both are stored multiplied: count is read back times 1661550193, width times -867682607.
	 */
	public static int count;

	public static int width;
}
