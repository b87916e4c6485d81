package unnamed;

/** Depth-tested horizontal spans: a pixel is written where the span is nearer than the depth there (0 is empty). */
public class SpanRasterizer {

	/** Writes color (alpha 0..256) over length pixels from offset where depth is nearer. */
	public void fillSpan(int[] pixels, float[] depths, int offset, int length, int color, int alpha, float depth) {
		for (int k = offset; k < offset + length; k++) {
			// Depth 0 marks an empty pixel, and a smaller depth is nearer.
			if (depths[k] == 0 || depth < depths[k]) {
				int dst = pixels[k];
				int inv = 256 - alpha;
				// Red and blue blend in one multiply and green in another; e.g. alpha 128 averages
				// each channel. An alpha of 256 or more copies the colour as it is.
				pixels[k] = alpha >= 256 ? color : ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inv & 0xff00ff00)
						+ ((color & 0xff00) * alpha + (dst & 0xff00) * inv & 0xff0000) >>> 8;
				depths[k] = depth;
			}
		}
	}

	public void drawSpan(int[] pixels, float[] depths, int offset, int length, float depth, int shade) {
		fillSpan(pixels, depths, offset, length, shade, 256, depth);
	}

	/** A grey that darkens as depth moves away from the nearest depth. */
	public static int computeShade(float nearest, float depth) {
		// The level is nearest over depth, scaled to 0..255; e.g. nearest 10 and depth 20 give
		// 127. Any non-positive input gives 255.
		int level = depth <= 0 || nearest <= 0 ? 255 : Math.max(0, Math.min(255, (int) (255 * nearest / depth)));
		// Multiplying by 0x10101 copies the level into red, green and blue.
		return level * 0x10101;
	}
}
