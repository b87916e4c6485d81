package unnamed;

/**
 * SortKeyComparator in the guarded form RadialBlurRenderer.compareNodes calls.
 */
public class EntryComparator extends SortKeyComparator {

	/**
	 * guard is unused; the result is SortKeyComparator's order.
	 */
	public int compareEntries(SortEntry first, SortEntry second, int guard) {
		return this.compareEntries(first, second);
	}
}
