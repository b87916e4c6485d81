package unnamed;

/**
 * A true-colour picture (0 is transparent) that draws into the current Viewport target, or is
 * made the target itself to draw an icon into it. offsetX and offsetY place it inside its frame;
 * originX and originY are the corner it is drawn from by drawTile. stride, flags and count give
 * its width, width and height under the names some callers read.
 */
public class Raster extends Viewport implements net.runelite.api.SpritePixels {

	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int originX;
	public int originY;
	public int stride;
	public int flags;
	public int count;

	public Raster(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = this.stride = this.flags = width;
		this.height = this.count = height;
	}

	public Raster(int width, int height) {
		// A new picture is all zero, so it starts fully transparent.
		this(new int[width * height], width, height);
	}

	/** Draws the raster with its offsets at (x, y), skipping transparent pixels. */
	public static void draw(Raster raster, int x, int y) {
		// The offsets shift the whole raster within its frame; the full raster is the source
		// block.
		raster.draw(0, 0, x + raster.offsetX, y + raster.offsetY, raster.width, raster.height);
	}

	/** Copies the w by h block at (srcX, srcY) to (x, y) of the target, skipping transparent pixels. */
	public void draw(int srcX, int srcY, int x, int y, int w, int h) {
		for (int row = 0; row < h; row++) {
			int ty = y + row;
			int sy = srcY + row;
			// Rows outside the clip or the source are skipped, so a block partly off either is
			// cut, never wrapped.
			if (ty < clipTop || ty >= clipBottom || sy < 0 || sy >= height) {
				continue;
			}
			for (int col = 0; col < w; col++) {
				int tx = x + col;
				int sx = srcX + col;
				if (tx < clipLeft || tx >= clipRight || sx < 0 || sx >= width) {
					continue;
				}
				int color = pixels[sx + sy * width];
				// Zero is transparent and leaves the target pixel as it was.
				if (color != 0) {
					Viewport.pixels[tx + ty * Viewport.width] = color;
				}
			}
		}
	}

	/** Draws the raster stretched to w by h at (x, y), nearest pixel, skipping transparent ones. */
	public void drawScaled(int x, int y, int w, int h) {
		// A zero or negative size draws nothing and keeps the divisions below from dividing by
		// zero.
		if (w <= 0 || h <= 0) {
			return;
		}
		for (int row = Math.max(y, clipTop); row < Math.min(y + h, clipBottom); row++) {
			// Nearest source row; e.g. height 10 drawn at h 20 maps rows 0 and 1 to source row 0.
			int sy = (row - y) * height / h;
			for (int col = Math.max(x, clipLeft); col < Math.min(x + w, clipRight); col++) {
				int color = pixels[(col - x) * width / w + sy * width];
				if (color != 0) {
					Viewport.pixels[col + row * Viewport.width] = color;
				}
			}
		}
	}

	public void drawScaledAlt(int x, int y, int w, int h) {
		drawScaled(x, y, w, h);
	}

	/** Colours every transparent pixel that touches an opaque one (left, right, above, below). */
	public void outline(int color) {
		// Results go to a fresh array, so pixels coloured in this pass do not spread the outline
		// further.
		int[] result = new int[width * height];
		int k = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++, k++) {
				result[k] = pixels[k];
				if (pixels[k] == 0) {
					// Each neighbour is tested only where it exists, so edge pixels have fewer
					// neighbours.
					if (x > 0 && pixels[k - 1] != 0
							|| x < width - 1 && pixels[k + 1] != 0
							|| y > 0 && pixels[k - width] != 0
							|| y < height - 1 && pixels[k + width] != 0) {
						result[k] = color;
					}
				}
			}
		}
		pixels = result;
	}

	/** Puts a shadow in the given colour one pixel down and right of the opaque pixels. */
	public void shadow(int color) {
		// Walking back from the last pixel means the up-left neighbour is still unchanged when
		// read, so a shadow never casts another shadow. Row 0 and column 0 never get shadow.
		for (int y = height - 1; y > 0; y--) {
			for (int x = width - 1; x > 0; x--) {
				int k = x + y * width;
				if (pixels[k] == 0 && pixels[k - 1 - width] != 0) {
					pixels[k] = color;
				}
			}
		}
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Draws the raster turned by angle (2048 steps a turn) and zoomed by zoom / 256 into the w by
	 * h box at (x, y), only inside the mask rows (per-row starts and widths); the raster point
	 * (anchorX, anchorY) lands on the box centre.
	 */
	public void drawRotatedMasked(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom, int[] rowStarts, int[] rowWidths) {
		// angle & 2047 wraps any angle into the table. A zoom of 256 keeps the size, and 512
		// doubles it; zoom must not be zero.
		int sin = RenderContext.sine[angle & 2047] * 256 / zoom;
		int cos = RenderContext.cosine[angle & 2047] * 256 / zoom;
		// Rows beyond the mask arrays are not drawn, even when h is larger.
		for (int j = 0; j < h && j < rowStarts.length; j++) {
			int ty = y + j;
			if (ty < clipTop || ty >= clipBottom) {
				continue;
			}
			for (int i = rowStarts[j]; i < rowStarts[j] + rowWidths[j]; i++) {
				int tx = x + i;
				if (tx < clipLeft || tx >= clipRight) {
					continue;
				}
				int dx = i - w / 2;
				int dy = j - h / 2;
				// Offsets from the box centre are rotated and then moved to the anchor, so the
				// anchor lands on the centre.
				int sx = (dx * cos + dy * sin >> 16) + anchorX;
				int sy = (dy * cos - dx * sin >> 16) + anchorY;
				if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
					// Unlike draw, zero pixels are copied too, so transparent parts overwrite the
					// target.
					Viewport.pixels[tx + ty * Viewport.width] = pixels[sx + sy * width];
				}
			}
		}
	}

	public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom, int[] rowStarts, int[] rowWidths) {
		drawRotatedMasked(x, y, w, h, anchorX, anchorY, angle, zoom, rowStarts, rowWidths);
	}
}
