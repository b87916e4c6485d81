package unnamed;

/**
 * The setup of a piecewise-linear gain curve (the Vorbis floor type 1 setup): the x positions of
 * its points and the multiplier (scale, 1 to 4) that brings decoded values to the 0-255 range of
 * gainTable, the dB table that maps a value to a linear gain. SampleResampler decodes point
 * values against predict and draws the lines between them with renderSegment.
 */
public class ResampleKernel {

	/** The value range for each scale. */
	static final int[] limits = {256, 128, 86, 64};
	/** The gain of each value: 10^((value - 255) * 7 / 256), about 0.27 dB a step. */
	static final float[] gainTable = new float[256];

	static {
		for (int value = 0; value < 256; value++) {
			// Value 255 gives gain 1.0; value 0 gives about 1.1e-7.
			gainTable[value] = (float) Math.pow(10.0, (value - 255) * 7.0 / 256.0);
		}
	}

	final int[] points;
	/** The same array as points. */
	final int[] segments;
	final int scale;

	ResampleKernel(int[] points, int scale) {
		this.points = this.segments = points;
		this.scale = scale;
	}

	/** The earlier point whose x is the largest one below the x of point index. */
	int lowerNeighbor(int[] xs, int index) {
		int found = 0;
		// Starts below any x; with no smaller earlier x, index 0 is returned.
		int best = Integer.MIN_VALUE;
		for (int other = 0; other < index; other++) {
			if (xs[other] < xs[index] && xs[other] > best) {
				best = xs[other];
				found = other;
			}
		}
		return found;
	}

	/** The earlier point whose x is the smallest one above the x of point index. */
	int upperNeighbor(int[] xs, int index) {
		int found = 0;
		// Starts above any x; with no larger earlier x, index 0 is returned.
		int best = Integer.MAX_VALUE;
		for (int other = 0; other < index; other++) {
			if (xs[other] > xs[index] && xs[other] < best) {
				best = xs[other];
				found = other;
			}
		}
		return found;
	}

	int nextNeighbor(int[] xs, int index) {
		return upperNeighbor(xs, index);
	}

	/** The value at x on the line from (x0, y0) to (x1, y1), rounded toward y0. */
	static int predict(ResampleKernel kernel, int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		// Truncating the magnitude rounds toward y0: (0, 10) to (8, 3) at x 3 gives 10 - 21 / 8 =
		// 8.
		int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/** Multiplies out[x0 .. x1) (not past n) by the gains of the line from (x0, y0) to (x1, y1). */
	void renderSegment(int x0, int y0, int x1, int y1, float[] out, int n) {
		int dy = y1 - y0;
		int dx = x1 - x0;
		// Whole steps per x truncated toward zero; step is one more in dy's sign. dy 7, dx 3 gives
		// base 2, step 3, rest 1.
		int base = dy / dx;
		int step = dy < 0 ? base - 1 : base + 1;
		int rest = Math.abs(dy) - Math.abs(base) * dx;
		int error = 0;
		int y = y0;
		// x0 may lie past the output; then nothing at all is written.
		if (x0 < n) {
			// Every y reached must stay in 0..255 or gainTable throws.
			out[x0] *= gainTable[y];
		}
		for (int x = x0 + 1; x < x1 && x < n; x++) {
			error += rest;
			// Error gathers the remainder; each time it reaches dx the larger step is taken
			// instead.
			if (error >= dx) {
				error -= dx;
				y += step;
			} else {
				y += base;
			}
			out[x] *= gainTable[y];
		}
	}
}
