package unnamed;

/** Gaussian kernel weights for the heat map blur. */
public class KernelWeights {

	/**
	 * Weights of a Gaussian with the given mean and deviation at offsets -radius..radius
	 * (2 * radius + 1 entries), normalised to sum to 1.
	 */
	public static double[] compute(double mean, float deviation, int radius, byte guard) {
		double[] weights = new double[2 * radius + 1];
		double sum = 0;
		for (int k = 0; k < weights.length; k++) {
			// deviation must be non-zero. For example, radius 1, mean 0 and deviation 1 give
			// 0.607, 1, 0.607, which normalise to 0.274, 0.452, 0.274.
			double d = (k - radius - mean) / deviation;
			weights[k] = Math.exp(-d * d / 2);
			sum += weights[k];
		}
		for (int k = 0; k < weights.length; k++) {
			weights[k] /= sum;
		}
		return weights;
	}
}
