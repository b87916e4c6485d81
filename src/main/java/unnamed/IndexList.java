package unnamed;

/**
 * A list of player indices: the first count (kept scaled) entries of indices are used.
 */
public class IndexList {

	/**
	 * A fixed capacity: the decoded count must never exceed 2048.
	 */
	static final int CAPACITY = 2048;

	int count;

	final int[] indices = new int[CAPACITY];
}
