package unnamed;

/** Array helpers: IdLookup's find by id (also as pick), and in-place reversal of a range. */
public class ArrayUtil extends IdLookup {

	/**
	 * Gives the same result as findById.
	 */
	public static Identified pick(Identified[] values, int id, int guard) {
		return findById(values, id, guard);
	}

	// Reverses from start to end, both included.
	public static void reverse(int[] values, int start, int end, short guard) {
		// Both ends are included.
		Vector3.reverseRange(values, start, end, (short) 0);
	}

	public static void reverse(long[] values, int start, int end, int guard) {
		// Swaps pairs from the outside in. For start 0 and end 3 it swaps 0 with 3, then 1 with 2;
		// when start is not below end it does nothing.
		for (; start < end; start++, end--) {
			long swap = values[start];
			values[start] = values[end];
			values[end] = swap;
		}
	}

	public static void reverse(Object[] values, int start, int end, int guard) {
		for (; start < end; start++, end--) {
			Object swap = values[start];
			values[start] = values[end];
			values[end] = swap;
		}
	}
}
