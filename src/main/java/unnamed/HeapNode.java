package unnamed;

/**
 * One slot of an IndexedPriorityQueue: the queued value and its position in the heap array. The
 * position is kept encoded the way the queue reads it (index * -1991557673).
 */
final class HeapNode {

	final Object value;

	int index;

	HeapNode(Object value, int index) {
		this.value = value;
		// Stores index encoded so that the queue reads it back as index * -1991557673.
		this.index = index * 1233782247;
	}
}
