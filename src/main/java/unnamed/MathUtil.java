package unnamed;

/** Math helpers: tile to fine coordinates (128 a tile) and powers of two. */
public class MathUtil {

	/**
	 * Tile 3 gives 384; normalize computes the same value.
	 */
	public static int fromTile(int tile, int guard) {
		return tile << 7;
	}

	public static int normalize(int tile, int guard) {
		return tile << 7;
	}

	// The smallest power of two not below value; 1 for values up to 1.
	public static int nextPowerOfTwo(int value, byte guard) {
		// For example, 100 gives 128, and 128 stays 128.
		int power = 1;
		while (power < value) {
			power <<= 1;
		}
		return power;
	}
}
