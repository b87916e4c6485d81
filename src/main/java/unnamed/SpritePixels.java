package unnamed;

/** Per-frame palette indices of the last decoded sprite file. */
public class SpritePixels {

	/**
	 * One byte per pixel, read unsigned as a palette index.
	 */
	public static byte[][] pixels;
}
