package unnamed;

/** Value noise for terrain: a repeatable 0 to 255 value for each integer point. */
public class Noise {

	public static int sample(int x, int y, int guard) {
		int n = x + y * 57;
		n ^= n << 13;
		// The arithmetic wraps; masking the sign leaves 31 bits, and >> 23 keeps 8, at most 255.
		int hash = n * (n * n * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
		return hash >> 23;
	}
}
