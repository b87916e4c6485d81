package unnamed;

import java.util.Comparator;

/**
 * Comparator that can be chained: a comparator added with chain decides the pairs this one rates
 * equal or leaves to compareFallback.
 */
public abstract class BaseComparator implements Comparator {

	Comparator next;

	public final void chain(Comparator comparator, int guard) {
		// A new comparator goes after the last BaseComparator in the chain, so earlier comparators
		// keep priority.
		if (this.next == null) {
			this.next = comparator;
		} else if (this.next instanceof BaseComparator) {
			((BaseComparator) this.next).chain(comparator, guard);
		}
	}

	// Without a chained comparator the pair counts as equal.
	protected final int compareFallback(Object first, Object second, int guard) {
		// next decides the pairs this comparator leaves open.
		return this.next == null ? 0 : this.next.compare(first, second);
	}
}
