package unnamed;

import java.util.Arrays;

/**
 * A fixed number of ints; fill clears them back to the state a new store starts in.
 */
public class IntStore {

	final int[] values;

	public IntStore(int size) {
		this.values = new int[size];
	}

	public static void fill(IntStore store, int guard) {
		// Zeroes the values in place; the array itself is kept.
		Arrays.fill(store.values, 0);
	}
}
