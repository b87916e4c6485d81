/*
 * Raw Comparator whose compare casts both arguments and hands them to HttpMethod.compareBySortKey.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders SortEntry objects by ascending sort key.
 */
public class SortKeyComparator implements Comparator {

	public int compareEntries(SortEntry first, SortEntry second) {
		return HttpMethod.compareBySortKey(this, first, second);
	}

	@Override
	public int compare(Object first, Object second) {
		// Non-SortEntry arguments throw ClassCastException here.
		return this.compareEntries((SortEntry) first, (SortEntry) second);
	}
}
