package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a chained hash table (NodeHashTable2, or NodeHashTable through
 * NodeHashIterator), bucket by bucket. Each bucket head is the sentinel of a circular chain, so
 * meeting buckets[bucketIndex - 1] means that chain is done.
 */
public class NodeHashTable2Iterator implements Iterator {

	final LinkedNode[] buckets;

	LinkedNode nextNode;

	int bucketIndex;

	NodeHashTable2Iterator(LinkedNode[] buckets) {
		this.buckets = buckets;
		// Needs at least one bucket. bucketIndex stays one past the bucket being walked, so
		// buckets[bucketIndex - 1] is its sentinel.
		this.nextNode = buckets[0].next;
		this.bucketIndex = 1;
	}

	NodeHashTable2Iterator(NodeHashTable2 table) {
		this(table.buckets);
	}

	@Override
	public boolean hasNext() {
		while (this.nextNode == this.buckets[this.bucketIndex - 1]) {
			if (this.bucketIndex >= this.buckets.length) {
				return false;
			}
			// Empty chains are skipped here, since their head's next is the head itself.
			this.nextNode = this.buckets[this.bucketIndex++].next;
		}
		return true;
	}

	@Override
	public Object next() {
		if (!this.hasNext()) {
			// At the end this returns null instead of throwing NoSuchElementException.
			return null;
		}
		LinkedNode node = this.nextNode;
		this.nextNode = node.next;
		return node;
	}
}
