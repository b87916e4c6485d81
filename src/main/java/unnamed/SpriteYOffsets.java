package unnamed;

/** Per-frame y offsets of the last decoded sprite file. */
public class SpriteYOffsets {

	/**
	 * One per frame of the last file; null after SpriteBufferReset.reset.
	 */
	public static int[] yOffsets;
}
