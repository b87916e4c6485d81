package unnamed;

/** A font loaded from the font archive with its glyphs from the sprite archive (see TextRenderer). */
public class Font extends TextRenderer {

	public Font(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		// All arrays go to TextRenderer unchanged.
		super(metrics, xOffsets, yOffsets, widths, heights, palette, pixels);
	}
}
