package unnamed;

/** Per-frame x offsets of the last decoded sprite file, and the maps archive. */
public class SpriteOffsets {

	/**
	 * One per frame of the last file; null after SpriteBufferReset.reset.
	 */
	public static int[] xOffsets;

	public static Archive mapsArchive;
}
