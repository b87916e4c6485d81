package unnamed;

/**
 * The shape of a component mask: for each row the first opaque column and the run of opaque
 * columns from there, taken from a sprite. It is one thing under three names: this class, the
 * hint arrow's HintTarget and the Sprite the compass reads, whose width and height are kept
 * scaled (read as width * 143943703 and height * 298036503), pixels holding the row starts and
 * alpha the row widths.
 */
public class NavNode extends HintTarget {

	public NavNode(Raster sprite) {
		super(new int[sprite.height], sprite.width * 1729580967, sprite.height * 1702910631);
		this.alpha = new int[sprite.height];
		for (int y = 0; y < sprite.height; y++) {
			int first = -1;
			int last = -1;
			for (int x = 0; x < sprite.width; x++) {
				// Any nonzero pixel counts as opaque.
				if (sprite.pixels[x + y * sprite.width] != 0) {
					if (first == -1) {
						first = x;
					}
					last = x;
				}
			}
			// A fully transparent row gets start 0 and width 0.
			this.pixels[y] = Math.max(first, 0);
			// The run spans gaps: a row 0, 5, 0, 7 gives start 1 and width 3.
			this.alpha[y] = first == -1 ? 0 : last - first + 1;
		}
	}

	public int maskWidth() {
		return this.width * 143943703;
	}

	public int maskHeight() {
		return this.height * 298036503;
	}

	public int[] rowStarts() {
		return this.pixels;
	}

	public int[] rowWidths() {
		return this.alpha;
	}
}
