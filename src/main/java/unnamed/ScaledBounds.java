/*
 * Holds a width and height, each stored multiplied by a constant, and blends between them by the
 * progress Progress.getProgress reports. With A as width times -550630141 and B as height times
 * 1714549097, each sizing method returns round(p*(B-A)+A). That gives A when the progress is 0 and
 * B when it is 1. The four sizing methods share this formula and differ only in the argument
 * passed to getProgress. flagSetBit separately tests one bit of a GeOffer's flags.
 */
package unnamed;

public class ScaledBounds extends Progress {

	int width = 0;

	int height = 0;
	public static final int LEVEL_LIMIT = 13;

	public static final int LEVEL_STEP = 3;

	public static int computeSize(ScaledBounds bounds, byte check) {
		if (bounds == null) {
			return bounds.scaledWidth(check);
		}
		try {
			// The products and the difference are int arithmetic and wrap on overflow before they
			// are widened for the multiply by progress.
			return (int) Math.round(bounds.getProgress(-2019567295) * (bounds.height * 1714549097 - -550630141 * bounds.width)
					+ -550630141 * bounds.width);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vy.af(" + ')');
		}
	}

	/**
	 * Both sizes are stored multiplied by constants, and reads multiply by their inverses.
	 */
	public ScaledBounds(int width, int height, int start, int end) {
		// start and end are handed to Progress, which supplies the blend factor.
		super(start, end);
		this.width = width * -1665219157;
		this.height = height * 692956889;
	}

	public int scaledHeight() {
		return (int) Math.round(
				getProgress(-1876038295) * (height * 1714549097 - -550630141 * width) + -550630141 * width);
	}

	public static int scaledSizeOf(ScaledBounds bounds) {
		if (bounds == null) {
			bounds.scaledHeight();
		}

		return (int) Math.round(
				bounds.getProgress(-1876038295) * (bounds.height * 1714549097 - -550630141 * bounds.width) + -550630141 * bounds.width);
	}

	/**
	 * Returns 1 when the value-8 bit of stateFlags is set, otherwise 0. For example, flags 12 give
	 * 1 and flags 4 give 0.
	 */
	public static int flagSetBit(GeOffer offer) {
		return 8 == (8 & offer.stateFlags) ? 1 : 0;
	}

	public int scaledWidth(byte check) {
		try {
			return (int) Math.round(
					getProgress(-2019567295) * (height * 1714549097 - -550630141 * width) + -550630141 * width);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vy.af(" + ')');
		}
	}
}
