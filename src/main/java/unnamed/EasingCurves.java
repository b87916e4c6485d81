package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * The 28 easing curves Progress picks from, each mapping 0..1 to 0..1: linear, then in, out and
 * in-out forms of sine, quad, cubic, quart, quint, expo, circ, back and bounce.
 */
public class EasingCurves {
	/**
	 * Index 0 is linear. Family i is at 1 + 3i (in), 2 + 3i (out) and 3 + 3i (in-out).
	 */
	public static final DoubleUnaryOperator[] curves = new DoubleUnaryOperator[28];

	static {
		DoubleUnaryOperator[] in = {
			t -> 1.0D - Math.cos(t * Math.PI / 2.0D),
			t -> t * t,
			t -> t * t * t,
			t -> t * t * t * t,
			t -> t * t * t * t * t,
			t -> t == 0.0D ? 0.0D : Math.pow(2.0D, 10.0D * t - 10.0D),
			t -> 1.0D - Math.sqrt(1.0D - t * t),
			t -> 2.70158D * t * t * t - 1.70158D * t * t,
			t -> 1.0D - bounceOut(1.0D - t)
		};
		curves[0] = t -> t;
		for (int i = 0; i < in.length; i++) {
			DoubleUnaryOperator easeIn = in[i];
			curves[1 + i * 3] = easeIn;
			// Out is the in curve mirrored: 1 - in(1 - t).
			curves[2 + i * 3] = t -> 1.0D - easeIn.applyAsDouble(1.0D - t);
			// In-out runs the in curve over each half at double speed. For example, t = 0.25 gives
			// in(0.5) / 2.
			curves[3 + i * 3] = t -> t < 0.5D ? easeIn.applyAsDouble(2.0D * t) / 2.0D : 1.0D - easeIn.applyAsDouble(2.0D - 2.0D * t) / 2.0D;
		}
	}

	/**
	 * Four parabola pieces, each a smaller bounce, ending at exactly 1 when t = 1.
	 */
	static double bounceOut(double t) {
		if (t < 1.0D / 2.75D) {
			return 7.5625D * t * t;
		} else if (t < 2.0D / 2.75D) {
			t -= 1.5D / 2.75D;
			return 7.5625D * t * t + 0.75D;
		} else if (t < 2.5D / 2.75D) {
			t -= 2.25D / 2.75D;
			return 7.5625D * t * t + 0.9375D;
		}
		t -= 2.625D / 2.75D;
		return 7.5625D * t * t + 0.984375D;
	}
}
