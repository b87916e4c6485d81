package unnamed;

/**
 * The LruCache under the name some callers use.
 */
public class Cache extends LruCache {

	public Cache(int capacity) {
		super(capacity);
	}

	public static void clearAll(LruCache cache) {
		// Empties the given cache only.
		cache.clear();
	}
}
