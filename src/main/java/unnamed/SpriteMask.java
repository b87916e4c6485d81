package unnamed;

/**
 * An indexed sprite: palette indices (0 transparent) for a subWidth by subHeight picture placed
 * at (xOffset, yOffset) in a width by height frame. offsetX and offsetY are the same offsets
 * under the names FireEffect reads.
 */
public class SpriteMask extends Viewport {

	public int width;
	public int height;
	public int subWidth;
	public int subHeight;
	public int xOffset;
	public int yOffset;
	public int offsetX;
	public int offsetY;
	public int[] palette;
	public byte[] pixels;

	/** Pads the indices out to the whole frame, so the picture starts at (0, 0). */
	public void normalize() {
		// Already the size of the whole frame, so there is nothing to pad.
		if (subWidth == width && subHeight == height) {
			return;
		}
		// New bytes are 0, so the padding reads as transparent.
		byte[] full = new byte[width * height];
		for (int y = 0; y < subHeight; y++) {
			// Row y lands at (xOffset, yOffset + y); with width 10 and offsets (2, 3), row 0
			// starts at index 32.
			System.arraycopy(pixels, y * subWidth, full, xOffset + (y + yOffset) * width, subWidth);
		}
		pixels = full;
		subWidth = width;
		subHeight = height;
		// Offsets are cleared under both names, so neither set still shifts the picture.
		xOffset = yOffset = offsetX = offsetY = 0;
	}

	/** Adds the given amounts to each channel of every palette colour, kept within 0..255. */
	public void shiftColors(int red, int green, int blue) {
		// Starts at 1: entry 0 is the transparent index and is left as it is.
		for (int k = 1; k < palette.length; k++) {
			int r = Math.min(255, Math.max(0, (palette[k] >> 16 & 0xff) + red));
			int g = Math.min(255, Math.max(0, (palette[k] >> 8 & 0xff) + green));
			int b = Math.min(255, Math.max(0, (palette[k] & 0xff) + blue));
			// Black becomes 1, so only index 0 still means transparent.
			palette[k] = Math.max(1, r << 16 | g << 8 | b);
		}
	}

	/** The picture as a true-colour raster of its whole frame (0 transparent). */
	public Raster toRaster() {
		Raster raster = new Raster(width, height);
		for (int row = 0; row < subHeight; row++) {
			for (int col = 0; col < subWidth; col++) {
				int index = pixels[col + row * subWidth] & 0xff;
				// Index 0 is skipped, so those raster pixels are not written.
				if (index != 0) {
					raster.pixels[xOffset + col + (yOffset + row) * width] = palette[index];
				}
			}
		}
		return raster;
	}

	/** Draws the picture with its offsets at (x, y), skipping index 0. */
	public void draw(int x, int y) {
		x += xOffset;
		y += yOffset;
		for (int row = 0; row < subHeight; row++) {
			int ty = y + row;
			// Rows and columns outside the Viewport clip are skipped one by one.
			if (ty < clipTop || ty >= clipBottom) {
				continue;
			}
			for (int col = 0; col < subWidth; col++) {
				int tx = x + col;
				int index = pixels[col + row * subWidth] & 0xff;
				if (index != 0 && tx >= clipLeft && tx < clipRight) {
					// Writes straight into the Viewport pixels, replacing what was there.
					Viewport.pixels[tx + ty * Viewport.width] = palette[index];
				}
			}
		}
	}
}
