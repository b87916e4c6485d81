package unnamed;

/** Per-frame widths of the last decoded sprite file, and the compass sprites. */
public class SpriteBuffers {

	/**
	 * One width per frame of the last file; null after SpriteBufferReset.reset.
	 */
	public static int[] subWidths;

	public static SpriteMask[] compassSprites;
}
