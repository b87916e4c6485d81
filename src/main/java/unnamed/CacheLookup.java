package unnamed;

/**
 * Finds, in a component's chain of settings ranges, the one covering a child index.
 */
public class CacheLookup {
	static CacheEntry3 resolve(CacheEntry3 first, int childIndex, byte guard) {
		for (CacheEntry3 range = first; range != null; range = range.nextRange) {
			// Both bounds are inclusive, and the first matching range wins. If no range covers the
			// index, the result is null.
			if (childIndex >= range.start && childIndex <= range.end) {
				return range;
			}
		}
		return null;
	}
}
