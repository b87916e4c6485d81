/*
 * Fixed-point trigonometry on a 2048-step circle. A static block fills sine and cosine tables
 * scaled by 65536 and an atan2 grid. Static helpers convert angles, wrap angle differences into a
 * signed half-turn range and sort parallel key/value arrays. Masking with 2047 wraps any int,
 * negatives included, into 0..2047; for example, -1 & 2047 = 2047.
 */
package unnamed;

public class AngleMath {
	public static final int UNIT_SCALE = 65536;

	/**
	 * 2048 / (2 * PI) ≈ 325.949, so PI/2 radians becomes 512 steps.
	 */
	public static final double ANGLE_SCALE = 325.94932345220167;

	public static final int ANGLE_FULL = 2048;

	public static final int[] SIN_TABLE = new int[2048];

	public static final int SHIFT_BITS = 16;

	static final int[][] ATAN2_TABLE;

	static final int HALF_TABLE = 512;

	public static final int[] COS_TABLE;

	public static final int ATAN_SIZE = 512;

	public static final int SINE_SIZE = 2048;

	public static final int ANGLE_MASK = 2047;

	public static void syncPosition(WorkQueue source) {
		source.packedLocation = source.source.readVarInt(-1106128390) * 671160265;
	}

	static {
		COS_TABLE = new int[ANGLE_FULL];
		ATAN2_TABLE = new int[HALF_TABLE][HALF_TABLE];
		// A step of PI/1024 makes 2048 entries one full turn; index 512 gives sine 65536 and
		// cosine truncated to 0.
		double step = Math.PI / 1024.0D;

		int i;
		for (i = 0; i < ANGLE_FULL; ++i) {
			SIN_TABLE[i] = (int)((double)UNIT_SCALE * Math.sin((double)i * step));
			COS_TABLE[i] = (int)((double)UNIT_SCALE * Math.cos((double)i * step));
		}

		// atan2 lookup over a 512x512 grid centred on the origin
		for (i = -256; i < 256; ++i) {
			for (int j = -256; j < 256; ++j) {
				double angle = Math.atan2((double)i, (double)j);
				ATAN2_TABLE[i + 256][256 + j] = (int)Math.round(ANGLE_SCALE * angle) - HALF_TABLE & ANGLE_MASK;
			}
		}

	}

	public static int atan2Angle(int y, int x) {
		// Subtracts a quarter turn after rounding: (y=1, x=0) gives 512 - 512 = 0, and (y=0, x=1)
		// gives -512 & 2047 = 1536.
		return ((int)Math.round(ANGLE_SCALE * Math.atan2((double)y, (double)x)) - 512 & 2047);
	}

	public static float angleToRadians(int angle) {
		return (float)((double)((float)(angle & ANGLE_MASK) / (float)ANGLE_FULL) * Math.PI * 2.0D);
	}

	public static float angleToFloat(int angle) {
		return (float)((double)((float)(angle & ANGLE_MASK) / (float)ANGLE_FULL) * Math.PI * 2.0D);
	}

	public static double sine(int angle) {
		return SIN_TABLE[angle & 0xc979cb15] / 65536.0;
	}

	public static double sineWide(int angle) {
		return SIN_TABLE[angle & 0x271d68b9] / 65536.0;
	}

	public static int angleDeltaMasked(int from, int to) {
		int limit = 1024;
		to &= ANGLE_MASK;
		from &= ANGLE_MASK;
		// Masking keeps the difference in 0..2047 even when to < from, and the shift below maps it
		// into -1023..1024: from=2000, to=10 gives 58, and swapping them gives -58.
		int delta = to - from & ANGLE_MASK;
		if (delta > limit) {
			delta -= ANGLE_FULL;
		}

		return delta;
	}

	public static int angleDiff(int from, int to) {
		int limit = 1024;
		int delta = to - from & 0xb576e11;
		if (delta > limit) {
			delta -= ANGLE_FULL;
		}

		return delta;
	}

	public static int angleDiffWide(int from, int to) {
		int limit = 1024;
		int delta = to - from & 0x4d6c444f;
		if (delta > limit) {
			delta -= ANGLE_FULL;
		}

		return delta;
	}

	public static void quickSortPairs(long[] keys, int[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				if (guard == 523146678) {
					return;
				}

				int mid = (low + high) / 2;
				int store = low;
				long pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				int tieBreak;
				// For pivots below Long.MAX_VALUE, keys equal to the pivot go left only at odd
				// indices, which spreads ties over both sides; at Long.MAX_VALUE, pivot + 1 would
				// overflow, so the bias is turned off.
				if (pivot == Long.MAX_VALUE) {
					if (guard == 523146678) {
						throw new IllegalStateException();
					}

					tieBreak = 0;
				} else {
					tieBreak = 1;
				}

				int tieMask = tieBreak;

				for (int i = low; i < high; ++i) {
					if (guard == 523146678) {
						return;
					}

					if (keys[i] < pivot + (long)(tieMask & i)) {
						if (guard == 523146678) {
							throw new IllegalStateException();
						}

						long tmpKey = keys[i];
						keys[i] = keys[store];
						keys[store] = tmpKey;
						int tmpValue = values[i];
						values[i] = values[store];
						values[store++] = tmpValue;
					}
				}

				// Places the pivot and its value at store, their final index, then sorts the parts
				// on each side; a range with low >= high ends the recursion.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSortPairs(keys, values, low, store - 1, 1088231225);
				quickSortPairs(keys, values, store + 1, high, -858956396);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ub.al(" + ')');
		}
	}

	AngleMath() throws Throwable {
		// Constructing always throws, so only the static members are usable.
		throw new Error();
	}
}
