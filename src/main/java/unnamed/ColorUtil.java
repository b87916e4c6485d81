/*
 * Converts hue, saturation and lightness to packed RGB with the two-bound formula: q and p bound
 * every channel, and channel picks between them by hue.
 */
package unnamed;

/** HSL to packed RGB. */
public class ColorUtil {

	/** hue, saturation and lightness in 0..1 to 0xrrggbb. */
	public static int hslToRgb(float hue, double saturation, double lightness) {
		// E.g. lightness 0.5 and saturation 1 give q 1 and p 0; hue 0 then yields 0xff0000.
		double q = lightness < 0.5 ? lightness * (1 + saturation) : lightness + saturation - lightness * saturation;
		double p = 2 * lightness - q;
		int r = (int) (channel(p, q, hue + 1.0 / 3) * 255);
		int g = (int) (channel(p, q, hue) * 255);
		int b = (int) (channel(p, q, hue - 1.0 / 3) * 255);
		return r << 16 | g << 8 | b;
	}

	public static int hslToRgb(float hue, double saturation, float lightness) {
		return hslToRgb(hue, saturation, (double) lightness);
	}

	/**
	 * One wrap brings t into 0..1, enough for hue in 0..1 shifted by a third.
	 */
	static double channel(double p, double q, double t) {
		if (t < 0) {
			t += 1;
		}
		if (t > 1) {
			t -= 1;
		}
		if (t < 1.0 / 6) {
			return p + (q - p) * 6 * t;
		}
		if (t < 0.5) {
			return q;
		}
		if (t < 2.0 / 3) {
			return p + (q - p) * (2.0 / 3 - t) * 6;
		}
		return p;
	}
}
