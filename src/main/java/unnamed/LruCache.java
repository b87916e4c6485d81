package unnamed;

/**
 * Least-recently-used cache of Definition nodes. The nodes are keyed in a NodeHashTable and kept
 * in use order in a NodeList2 (through prev2/next2): a hit moves the node to the back, and a put
 * on a full cache evicts the node at the peekFirst end (SpanRenderer.insertNode).
 */
public class LruCache {

	Definition reserved;

	final int capacity;

	int remaining;

	NodeHashTable table;

	NodeList2 queue = new NodeList2();

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;
		// Buckets are the smallest power of two not below capacity: capacity 100 gives 128, and
		// capacity 0 or 1 gives 1.
		int buckets = 1;
		while (buckets < capacity) {
			buckets += buckets;
		}
		this.table = new NodeHashTable(buckets);
	}

	public Definition get(long key) {
		Definition node = (Definition) this.table.get(key);
		if (node != null) {
			// Only get refreshes the use order; peek leaves it as it is.
			this.queue.addLast(node);
		}
		return node;
	}

	// Looks up without marking the node as recently used.
	public Definition peek(long key) {
		return (Definition) this.table.get(key);
	}

	public void put(Definition node, long key) {
		SpanRenderer.insertNode(this, node, key);
	}

	public void clear() {
		// Each pass unlinks the first node from both the table and the queue, so peekFirst moves
		// on until the queue is empty.
		for (Definition node = this.queue.peekFirst(); node != null; node = this.queue.peekFirst()) {
			node.unlink();
			node.unlink2();
		}
		// All slots are free again once the cache is empty.
		this.remaining = this.capacity;
	}

	public void reset(int guard) {
		this.clear();
	}

	public static void clear(LruCache cache) {
		cache.clear();
	}

	public static void invalidate(LruCache cache) {
		cache.clear();
	}

	public static void reset(LruCache cache) {
		cache.clear();
	}
}
