package unnamed;

/** Drops the decode buffers of the last sprite file once its frames are copied out. */
public class SpriteBufferReset {

	public static void reset(int guard) {
		// Callers must copy the frames out before this; afterwards these buffers read as null.
		SpriteOffsets.xOffsets = null;
		SpriteYOffsets.yOffsets = null;
		SpriteBuffers.subWidths = null;
		LoginNotice.subHeights = null;
		SpritePalette.palette = null;
		SpritePixels.pixels = null;
		BitUtil.clearCaches(guard);
	}
}
