package unnamed;

/**
 * The canvas as the title screen and the world map see it: the current drawing target's size
 * (Viewport.width, height), a filled rectangle, and a world-map tile drawn from a shape mask.
 */
public class GlState extends Viewport {

	public static void fillRect(int x, int y, int w, int h, int color) {
		fillRectangle(x, y, w, h, color);
	}

	/**
	 * Draws a w by h tile at (x, y) from a size by size shape mask: mask 0 pixels take colorA,
	 * others colorB. Colour 0 is left undrawn unless opaque.
	 */
	public static void drawLayer(int x, int y, int colorA, int colorB, int w, int h, int[] mask, int size, boolean opaque) {
		// Rows and columns are limited to the clip rectangle, so the parts of the tile outside it
		// are skipped.
		for (int row = Math.max(y, clipTop); row < Math.min(y + h, clipBottom); row++) {
			// Scales the screen row into the mask. For h 8 and size 4, row y + 5 reads mask row 5
			// * 4 / 8 = 2.
			int my = (row - y) * size / h;
			for (int col = Math.max(x, clipLeft); col < Math.min(x + w, clipRight); col++) {
				int color = mask[(col - x) * size / w + my * size] == 0 ? colorA : colorB;
				if (opaque || color != 0) {
					pixels[col + row * width] = color;
				}
			}
		}
	}
}
