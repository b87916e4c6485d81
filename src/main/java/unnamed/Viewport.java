package unnamed;

/**
 * The current 2D drawing target: the pixels PixelBuffer hands over through blit (or a sprite's
 * pixels while an icon is drawn), their size, an optional depth buffer, and the clip rectangle
 * [clipLeft, clipRight) x [clipTop, clipBottom). Sprites and rasters extend it and draw here.
 * Callers read the target under several names (clipX/clipY/clipWidth/clipHeight/projection and
 * rasterPixels/rasterWidth); setTarget keeps them all in step.
 */
public class Viewport extends Definition {

	public static int[] pixels;
	public static int width;
	public static int height;
	public static float[] depthBuffer;

	public static int[] clipX;
	public static int clipY;
	public static int clipWidth;
	public static int clipHeight;
	public static float[] projection;
	public static int[] rasterPixels;
	public static int rasterWidth;

	public static int clipLeft;
	public static int clipTop;
	public static int clipRight;
	public static int clipBottom;

	/** Makes pixels (w by h, with an optional depth buffer) the drawing target, clip reset. */
	public static void blit(int[] px, int w, int h, float[] depth) {
		// Every alias points at the same array, so a draw through one name shows in all of them.
		pixels = clipX = rasterPixels = px;
		width = clipY = rasterWidth = w;
		height = clipWidth = clipHeight = h;
		depthBuffer = projection = depth;
		// Must run after width and height are set, as it reads them.
		resetClip();
	}

	public static void resetClip() {
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	/** Sets the clip to [x1, x2) x [y1, y2), kept inside the target. */
	public static void setClip(int x1, int y1, int x2, int y2) {
		// Only clamped to the target. With x1 >= x2 or y1 >= y2 the clip is empty and nothing
		// draws.
		clipLeft = Math.max(x1, 0);
		clipTop = Math.max(y1, 0);
		clipRight = Math.min(x2, width);
		clipBottom = Math.min(y2, height);
	}

	public static void saveClip(int[] saved) {
		// saved needs room for four ints: left, top, right, bottom.
		saved[0] = clipLeft;
		saved[1] = clipTop;
		saved[2] = clipRight;
		saved[3] = clipBottom;
	}

	public static void restoreClip(int[] saved) {
		clipLeft = saved[0];
		clipTop = saved[1];
		clipRight = saved[2];
		clipBottom = saved[3];
	}

	public static void saveState(int[] saved) {
		saveClip(saved);
	}

	public static void saveStateAlt(int[] saved) {
		saveClip(saved);
	}

	public static void saveStateTwo(int[] saved) {
		saveClip(saved);
	}

	public static void restoreState(int[] saved) {
		restoreClip(saved);
	}

	public static void restoreStateAlt(int[] saved) {
		restoreClip(saved);
	}

	public static void restoreStateTwo(int[] saved) {
		restoreClip(saved);
	}

	/** Blends colour over one target pixel with alpha 0..256 (256 opaque). */
	static void blend(int index, int color, int alpha) {
		// An alpha of 256 or more writes the colour unblended.
		if (alpha >= 256) {
			pixels[index] = color;
			return;
		}
		int dst = pixels[index];
		int inv = 256 - alpha;
		// Red and blue blend in one multiply and green alone. For example, alpha 128 with red
		// 0xff0000 over blue 0x0000ff gives 0x7f007f.
		pixels[index] = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inv & 0xff00ff00)
				+ ((color & 0xff00) * alpha + (dst & 0xff00) * inv & 0xff0000) >>> 8;
	}

	public static void fillRectangle(int x, int y, int w, int h, int color) {
		fillRectangle(x, y, w, h, color, 256);
	}

	static void fillRectangle(int x, int y, int w, int h, int color, int alpha) {
		// Clipped to the clip rectangle; a zero or negative w or h draws nothing.
		int x1 = Math.max(x, clipLeft);
		int y1 = Math.max(y, clipTop);
		int x2 = Math.min(x + w, clipRight);
		int y2 = Math.min(y + h, clipBottom);
		for (int row = y1; row < y2; row++) {
			for (int col = x1; col < x2; col++) {
				blend(col + row * width, color, alpha);
			}
		}
	}

	/** Fills a w by h box; LayoutBox marks selected characters with it. */
	public static void drawText(int x, int y, int w, int h, int color) {
		fillRectangle(x, y, w, h, color);
	}

	/** Outlines a w by h box one pixel wide. */
	public static void drawRectangle(int x, int y, int w, int h, int color) {
		// Corner pixels are filled twice, which is harmless at full alpha.
		fillRectangle(x, y, w, 1, color);
		fillRectangle(x, y + h - 1, w, 1, color);
		fillRectangle(x, y, 1, h, color);
		fillRectangle(x + w - 1, y, 1, h, color);
	}

	/** Fills a size by size square centred on (x, y) with alpha 0..256. */
	public static void drawSquare(int x, int y, int size, int color, int alpha) {
		// Integer halving: size 5 at (10, 10) covers 8 to 12 on both axes.
		fillRectangle(x - size / 2, y - size / 2, size, size, color, alpha);
	}

	public static void drawSquareAlt(int x, int y, int size, int color, int alpha) {
		drawSquare(x, y, size, color, alpha);
	}

	/** Draws a line with Bresenham steps, clipped pixel by pixel. */
	public static void drawLine(int x1, int y1, int x2, int y2, int color) {
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int err = dx + dy;
		while (true) {
			// Each point is tested, so a line that is mostly off the target still draws its
			// visible part.
			if (x1 >= clipLeft && x1 < clipRight && y1 >= clipTop && y1 < clipBottom) {
				pixels[x1 + y1 * width] = color;
			}
			// Both endpoints are drawn.
			if (x1 == x2 && y1 == y2) {
				return;
			}
			int e2 = 2 * err;
			if (e2 >= dy) {
				err += dy;
				x1 += sx;
			}
			if (e2 <= dx) {
				err += dx;
				y1 += sy;
			}
		}
	}

	/**
	 * Fills the shape given by per-row starts and widths (a component mask) at (x, y), one row
	 * per entry.
	 */
	public static void drawMasked(int x, int y, int color, int[] rowStarts, int[] rowWidths) {
		// rowWidths needs at least as many entries as rowStarts.
		for (int row = 0; row < rowStarts.length; row++) {
			fillRectangle(x + rowStarts[row], y + row, rowWidths[row], 1, color);
		}
	}
}
