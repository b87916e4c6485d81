package unnamed;

/**
 * A true-colour sprite inside a frame of fullWidth by fullHeight, drawn plain, stretched with a
 * colour (see BitUtils.blitScaled) or rotated. alpha, when set, holds one 0..255 alpha per pixel.
 */
public class Sprite extends Raster {

	public int fullWidth;
	public int fullHeight;
	public int[] alpha;

	public Sprite(int[] pixels, int width, int height) {
		super(pixels, width, height);
		this.fullWidth = width;
		this.fullHeight = height;
	}

	/** Pads the pixels out to the whole frame, so the offsets become 0. */
	public void reset() {
		// Already full-frame, so no copy is needed.
		if (width == fullWidth && height == fullHeight) {
			return;
		}
		int[] full = new int[fullWidth * fullHeight];
		for (int y = 0; y < height; y++) {
			// Rows land shifted by the trim offsets; e.g. offsetX 3 and offsetY 2 put row 0 at
			// column 3, row 2 of the frame.
			System.arraycopy(pixels, y * width, full, offsetX + (y + offsetY) * fullWidth, width);
		}
		pixels = full;
		// Every size field has to match the new pixel array, or later draws would index it with
		// the old sizes.
		width = stride = flags = fullWidth;
		height = count = fullHeight;
		offsetX = 0;
		offsetY = 0;
	}

	/** Width of the whole frame. */
	public int getOriginalWidth() {
		return fullWidth;
	}

	public void drawAt(int x, int y) {
		Raster.draw(this, x, y);
	}

	/** Stretches the sprite's frame to w by h at (x, y); colour 0 keeps its pixels, else paints them in colour. */
	public void draw(int x, int y, int w, int h, int colour) {
		BitUtils.blitScaled(this, x, y, w, h, colour);
	}

	/**
	 * Inner loop of a stretched draw: 16.16 source steps, offset into the target row by row,
	 * transparent source pixels skipped.
	 */
	public static void drawScaled(int[] target, int[] source, int unused, int sx, int sy, int offset, int rowSkip, int w,
			int h, int stepX, int stepY, int sourceWidth, int colour) {
		int startX = sx;
		for (int row = 0; row < h; row++) {
			// 16.16 fixed point: the top 16 bits pick the source row; e.g. sy 0x18000 is row 1.
			int base = (sy >> 16) * sourceWidth;
			sx = startX;
			for (int col = 0; col < w; col++) {
				int color = source[base + (sx >> 16)];
				// Colour 0 is transparent and leaves the target pixel unwritten.
				if (color != 0) {
					target[offset] = colour == 0 ? color : colour;
				}
				offset++;
				sx += stepX;
			}
			sy += stepY;
			// rowSkip moves from the end of one drawn row to the start of the next.
			offset += rowSkip;
		}
	}

	/**
	 * Draws the sprite turned by angle (radians) and zoomed by zoom / 256 into the w by h box at
	 * (x, y): the sprite point (anchorX, anchorY) lands on the box centre.
	 */
	public static void draw(Sprite sprite, int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom) {
		// Dividing by zoom / 256 scales the source step; e.g. zoom 512 halves the step and draws
		// the sprite twice as large.
		double sin = Math.sin(angle) * 256 / zoom;
		double cos = Math.cos(angle) * 256 / zoom;
		for (int j = 0; j < h; j++) {
			int ty = y + j;
			if (ty < clipTop || ty >= clipBottom) {
				continue;
			}
			for (int i = 0; i < w; i++) {
				int tx = x + i;
				if (tx < clipLeft || tx >= clipRight) {
					continue;
				}
				// Offsets are measured from the box centre, so the anchor point lands there.
				double dx = i - w / 2.0;
				double dy = j - h / 2.0;
				// Each target pixel looks up its source pixel, which leaves no gaps. Subtracting
				// offsetX and offsetY turns frame coordinates into positions in the trimmed pixel
				// array.
				int sx = (int) Math.floor(dx * cos + dy * sin) + anchorX - sprite.offsetX;
				int sy = (int) Math.floor(dy * cos - dx * sin) + anchorY - sprite.offsetY;
				// Points outside the sprite's pixels leave the target unchanged.
				if (sx >= 0 && sy >= 0 && sx < sprite.width && sy < sprite.height) {
					int color = sprite.pixels[sx + sy * sprite.width];
					if (color != 0) {
						Viewport.pixels[tx + ty * Viewport.width] = color;
					}
				}
			}
		}
	}
}
