package unnamed;

/** Checks that a script value array holds the expected kind of value. */
public class Validator2 {
	public static void check(Reader reader, Object type, int guard) {
		// Compared by identity, not equals, so type must be the very same object.
		if (reader.type != type) {
			throw new RuntimeException();
		}
	}
}
