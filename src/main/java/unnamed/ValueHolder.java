package unnamed;

/**
 * A base value, a value derived from it (-1 until CollisionMap.initScaledValue derives it, kept
 * encoded as that method reads it) and a plain value.
 */
public class ValueHolder {

	int baseValue;

	/**
	 * Starts at the encoded -1, meaning not yet derived.
	 */
	int derivedValue = -1 * 1506162517;

	int value;

	// New base and plain values; the derived value is made again on its next use.
	public void apply(int base, int value) {
		this.baseValue = base;
		this.value = value;
		// Resetting forces the derived value to be made again from the new base.
		this.derivedValue = -1 * 1506162517;
	}
}
