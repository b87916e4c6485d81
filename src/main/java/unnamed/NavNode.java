package unnamed;

/**
 * The shape of a component mask: for each row the first opaque column and the run of opaque
 * columns from there, taken from a sprite.
 */
public class NavNode {

	int width;
	int height;
	int[] starts;
	int[] widths;

	public NavNode(Raster sprite) {
		width = sprite.width;
		height = sprite.height;
		starts = new int[height];
		widths = new int[height];
		for (int y = 0; y < height; y++) {
			int first = -1;
			int last = -1;
			for (int x = 0; x < width; x++) {
				if (sprite.pixels[x + y * width] != 0) {
					if (first == -1) {
						first = x;
					}
					last = x;
				}
			}
			starts[y] = Math.max(first, 0);
			widths[y] = first == -1 ? 0 : last - first + 1;
		}
	}

	public int maskWidth() {
		return width;
	}

	public int maskHeight() {
		return height;
	}

	public int[] rowStarts() {
		return starts;
	}

	public int[] rowWidths() {
		return widths;
	}
}
