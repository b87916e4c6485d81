package unnamed;

import java.util.function.DoubleUnaryOperator;

/** Eased progress: step of total, clamped to 0..1, through a curve of EasingCurves. */
public class Easing {
	public static double interpolate(int step, int total, DoubleUnaryOperator curve, int guard) {
		// A zero or negative total counts as finished and gives curve(1).
		double t = total <= 0 ? 1.0D : Math.min(1.0D, Math.max(0.0D, (double) step / (double) total));
		return curve.applyAsDouble(t);
	}
}
