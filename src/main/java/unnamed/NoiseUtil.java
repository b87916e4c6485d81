package unnamed;

/** Colour blending for the fire palette. */
public class NoiseUtil {

	/** Blends from toward to by step / 64 per channel (step 0 gives from). */
	public static int blend(int from, int to, int step, int guard) {
		// step must be 0 to 64; beyond that one channel's product spills into its neighbour.
		int inverse = 64 - step;
		return ((from & 0xff00ff) * inverse + (to & 0xff00ff) * step & 0x3fc03fc0)
				+ ((from & 0xff00) * inverse + (to & 0xff00) * step & 0x3fc000) >>> 6;
	}
}
