package unnamed;

/**
 * Settings a server sent for a component's children start..end: flags that replace the
 * component's own, and a chain to the component's next range.
 */
public class CacheEntry3 extends LinkedNode {
	/**
	 * start and end are both inclusive child indices, as CacheLookup.resolve tests them.
	 */
	int start;
	int end;
	int flags;
	CacheEntry3 nextRange;

	int getFlags(int guard) {
		return this.flags;
	}

	// The same bits the component's own flags give when no settings are sent: (flags >> 1) & 1023.
	int getValue(int guard) {
		return this.flags >> 1 & 1023;
	}
}
