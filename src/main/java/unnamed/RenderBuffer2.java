package unnamed;

/**
 * The world map's tile shapes at one scale (count pixels a side, stored with -957055179):
 * layers[band][index] is a count by count mask, 0 for the underlay part and 1 for the overlay.
 * Shapes 1..4 are full, half (diagonal), corner and three-quarter; 5..8 their inverses; each in
 * four quarter turns.
 */
public class RenderBuffer2 {

	int count;

	int[][][] layers;

	public RenderBuffer2(int scale) {
		// Kept encoded; reset reads the side back as count * -2034820323.
		count = scale * -957055179;
	}

	/** Builds the masks for every shape and turn. */
	public void reset(byte guard) {
		int size = count * -2034820323;
		layers = new int[2][16][];
		for (int band = 0; band < 2; band++) {
			for (int shape = 0; shape < 4; shape++) {
				for (int turn = 0; turn < 4; turn++) {
					int[] mask = new int[size * size];
					for (int y = 0; y < size; y++) {
						for (int x = 0; x < size; x++) {
							int tx = x;
							int ty = y;
							// Each quarter turn maps (tx, ty) to (size - 1 - ty, tx); for size 4,
							// (0, 0) becomes (3, 0).
							for (int k = 0; k < turn; k++) {
								int swap = tx;
								tx = size - 1 - ty;
								ty = swap;
							}
							boolean inside;
							if (shape == 0) {
								inside = true;
							} else if (shape == 1) {
								inside = tx <= ty;
							} else if (shape == 2) {
								// Corner: for size 8, the cells with tx + ty below 4.
								inside = tx + ty < size / 2;
							} else {
								inside = tx + ty >= size / 2;
							}
							// Band 1 inverts every mask, which gives shapes 5..8.
							mask[x + y * size] = inside != (band == 1) ? 1 : 0;
						}
					}
					// Slot shape * 4 + turn, the index computeIndex gives for loop shape + 1 and +
					// 5.
					layers[band][shape * 4 + turn] = mask;
				}
			}
		}
	}

	public void resetAlt(byte guard) {
		reset(guard);
	}

	public void release(int guard) {
		layers = null;
	}

	/** The band (1-based) of a shape 1..8. */
	public int lookup(int shape, int guard) {
		// Shapes 1..4 give 1 and 5..8 give 2; subtract one to index layers.
		return 1 + (shape - 1) / 4;
	}

	/** The index in its band of a shape 1..8 turned turn quarter turns. */
	public static int computeIndex(RenderBuffer2 buffer, int turn, int shape, byte guard) {
		// Turns wrap modulo 4: shape 6 turned 5 times gives 1 * 4 + 1 = 5.
		return (shape - 1) % 4 * 4 + (turn & 3);
	}
}
