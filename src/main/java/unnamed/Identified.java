package unnamed;

/**
 * An enum-like constant with an id: the ValueSource pair getValueAt(guard)/getCount() or the pair
 * getValueFor(guard)/getValue(). Each implementer writes one pair and gets the other from it.
 */
public interface Identified extends ValueSource {

	@Override
	default int getValueAt(int guard) {
		// Each pair defaults to the other. An implementer must override one pair, or these calls
		// recurse without end.
		return this.getValueFor(guard);
	}

	@Override
	default int getCount() {
		return this.getValue();
	}

	default int getValueFor(int guard) {
		return this.getValueAt(guard);
	}

	default int getValue() {
		return this.getCount();
	}
}
