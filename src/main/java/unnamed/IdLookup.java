package unnamed;

/**
 * Finds the constant with a given id in an array of Identified constants.
 */
public class IdLookup {

	public static Identified findById(Identified[] values, int id, int guard) {
		for (Identified value : values) {
			// The first match wins when ids repeat.
			if (value.getValue() == id) {
				return value;
			}
		}
		// Returns null when no constant has the id.
		return null;
	}
}
