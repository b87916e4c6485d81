package unnamed;

/**
 * Holds a StoredValue, which must be set.
 */
public class ValueContainer {

	StoredValue value;

	public void validate() {
		// Throws rather than returning quietly, so callers must set value first.
		if (this.value == null) {
			throw new IllegalStateException();
		}
	}
}
