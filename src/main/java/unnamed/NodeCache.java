package unnamed;

/**
 * The LruCache under the name ResourceCache uses.
 */
public class NodeCache extends LruCache {

	/**
	 * Adds nothing; the capacity goes straight to LruCache.
	 */
	public NodeCache(int capacity) {
		super(capacity);
	}
}
