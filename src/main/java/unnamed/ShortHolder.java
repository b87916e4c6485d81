package unnamed;

/** An object holding a short array. */
public class ShortHolder {
	/**
	 * Null until something assigns it.
	 */
	short[] values;
}
