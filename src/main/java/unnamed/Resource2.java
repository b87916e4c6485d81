package unnamed;

/** A font as ResourceLoader builds it from the decode buffers of its glyph sprites. */
public class Resource2 extends Font {

	public Resource2(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		super(metrics, xOffsets, yOffsets, widths, heights, palette, pixels);
	}
}
