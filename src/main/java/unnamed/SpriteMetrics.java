package unnamed;

/** Frame height of the last decoded sprite file (see SpriteDecoder). */
public class SpriteMetrics {

	/**
	 * Stored times -585103145; read back times 1177119463.
	 */
	public static int height;
}
