package unnamed;

/**
 * What state-update records apply to: the last value set.
 */
public class StateTarget {

	int value;

	/**
	 * Each call replaces the previous value; only the last one is kept.
	 */
	void setValue(int value, int guard) {
		this.value = value;
	}
}
