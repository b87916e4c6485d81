package unnamed;

/**
 * An entry with a count, stored encoded (read as count * 468221205).
 */
public class CountedEntry {

	int count;

	// Starts the count over at zero.
	public void refresh() {
		// Zero stays zero under the encoding, so no multiplier is needed.
		this.count = 0;
	}
}
