package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Walks the values of an IndexedPriorityQueue in heap-array order, not in priority order. Any
 * change to the queue after the iterator was made ends the walk with an exception.
 */
final class HeapIterator implements Iterator {

	final IndexedPriorityQueue queue;

	final int expectedModCount;

	int position;

	HeapIterator(IndexedPriorityQueue queue) {
		this.queue = queue;
		// A snapshot of modCount. next compares the queue against it to detect changes.
		this.expectedModCount = queue.modCount;
	}

	@Override
	public boolean hasNext() {
		// count is stored encoded, and count * 1196200717 gives the number of filled heap slots.
		return this.position < this.queue.count * 1196200717;
	}

	@Override
	public Object next() {
		if (this.queue.modCount != this.expectedModCount) {
			throw new ConcurrentModificationException();
		}
		return this.queue.heap[this.position++].value;
	}
}
