package unnamed;

/** Eased progress from Progress, read out as the int values a tween yields. */
public abstract class Interpolation extends Progress {

	/**
	 * Both values pass straight to Progress; subclasses only read the eased progress out as ints.
	 */
	Interpolation(int total, int curve) {
		super(total, curve);
	}

	public abstract int getMinimum(int code);

	public abstract int getMaximum();

	public abstract int getStart(int code);

	public abstract int getEndValue();

	public abstract int getOffsetAt(int code);

	public abstract int getScaledMaximum();

	public abstract int getScaledEnd();

	public abstract int computeValue();
}
