package unnamed;

/** Checks the format byte of a keyframed curve, which must be 0. */
public class Validator {
	public static void check(int format, int guard) {
		// Any other format stops decoding with an IllegalStateException that has no message.
		if (format != 0) {
			throw new IllegalStateException();
		}
	}
}
