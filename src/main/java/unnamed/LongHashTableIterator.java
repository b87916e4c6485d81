/*
 * Walks every node of a LongHashTable bucket by bucket, in bucket index order and in list order
 * within a bucket. nextNode is the node to return next and bucketIndex is one past the bucket
 * being walked. When nextNode equals buckets[bucketIndex - 1], that bucket is used up and the scan
 * moves to the next non-empty one. The has-more methods only advance to that node, the next
 * methods return it and record it in lastReturned, and the remove methods unlink lastReturned
 * once.
 */
package unnamed;

import java.util.Iterator;

public class LongHashTableIterator implements Iterator {

	LinkNode2 nextNode;
	/**
	 * Cleared after each removal, so one returned node can be removed only once.
	 */
	LinkNode2 lastReturned = null;
	LongHashTable table;
	int bucketIndex;

	public void removeLast() {
		if(lastReturned == null) {
			throw new IllegalStateException();
		} else {
			// nextNode was read past this node when it was returned, so the walk continues from
			// the following node.
			lastReturned.removeSelf();
			lastReturned = null;
		}
	}

	public boolean hasMoreNodes() {
		// Example with 4 buckets where only bucket 1 holds A: after a reset nextNode is head 0
		// with bucketIndex 1, so the loop moves bucketIndex to 2, finds A and returns true; after
		// next() returns A, nextNode is head 1 and the loop scans buckets 2 and 3, returning
		// false.
		if(nextNode != table.buckets[bucketIndex - 1]) {
			return true;
		} else {
			while(bucketIndex < table.bucketCount) {
				// The left operand runs first, so bucketIndex - 1 on the right names the same
				// bucket that was just indexed.
				if(table.buckets[bucketIndex++].next3 != table.buckets[bucketIndex - 1]) {
					nextNode = table.buckets[bucketIndex - 1].next3;
					return true;
				}

				// Keeps nextNode on the current head so that after the loop it equals
				// buckets[bucketCount - 1], and later calls fall straight to false.
				nextNode = table.buckets[bucketIndex - 1];
			}

			return false;
		}
	}

	@Override
	public Object next() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			LinkNode2 rc = nextNode;
			nextNode = rc.next3;
			lastReturned = rc;
			return rc;
		} else {
			while(bucketIndex < table.bucketCount) {
				LinkNode2 node = table.buckets[bucketIndex++].next3;
				if(node != table.buckets[bucketIndex - 1]) {
					// Takes the first node of the next non-empty bucket and records its successor,
					// so next works without a prior hasNext call.
					nextNode = node.next3;
					lastReturned = node;
					return node;
				}
			}

			// Reached when no later bucket has a node; null is returned rather than an exception.
			return null;
		}
	}

	@Override
	public boolean hasNext() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			return true;
		} else {
			while(bucketIndex < table.bucketCount) {
				if(table.buckets[bucketIndex++].next3 != table.buckets[bucketIndex - 1]) {
					nextNode = table.buckets[bucketIndex - 1].next3;
					return true;
				}

				nextNode = table.buckets[bucketIndex - 1];
			}

			return false;
		}
	}

	@Override
	public void remove() {
		if(lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.removeSelf();
			lastReturned = null;
		}
	}

	public Object nextEntry() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			LinkNode2 rc = nextNode;
			nextNode = rc.next3;
			lastReturned = rc;
			return rc;
		} else {
			while(bucketIndex < table.bucketCount) {
				LinkNode2 node = table.buckets[bucketIndex++].next3;
				if(node != table.buckets[bucketIndex - 1]) {
					nextNode = node.next3;
					lastReturned = node;
					return node;
				}
			}

			return null;
		}
	}

	public static boolean peekNextStatic(LongHashTableIterator iterator) {
		if(iterator.nextNode != iterator.table.buckets[iterator.bucketIndex - 1]) {
			return true;
		} else {
			while(iterator.bucketIndex < iterator.table.bucketCount) {
				if(iterator.table.buckets[iterator.bucketIndex++].next3 != iterator.table.buckets[iterator.bucketIndex - 1]) {
					iterator.nextNode = iterator.table.buckets[iterator.bucketIndex - 1].next3;
					return true;
				}

				iterator.nextNode = iterator.table.buckets[iterator.bucketIndex - 1];
			}

			return false;
		}
	}

	public Object nextItem() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			LinkNode2 rc = nextNode;
			nextNode = rc.next3;
			lastReturned = rc;
			return rc;
		} else {
			while(bucketIndex < table.bucketCount) {
				LinkNode2 node = table.buckets[bucketIndex++].next3;
				if(node != table.buckets[bucketIndex - 1]) {
					nextNode = node.next3;
					lastReturned = node;
					return node;
				}
			}

			return null;
		}
	}

	public Object nextElement() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			LinkNode2 rc = nextNode;
			nextNode = rc.next3;
			lastReturned = rc;
			return rc;
		} else {
			while(bucketIndex < table.bucketCount) {
				LinkNode2 node = table.buckets[bucketIndex++].next3;
				if(node != table.buckets[bucketIndex - 1]) {
					nextNode = node.next3;
					lastReturned = node;
					return node;
				}
			}

			return null;
		}
	}

	public static void rewindStatic(LongHashTableIterator iterator) {
		// Every reset form points at bucket 0's first node, or at its head when it is empty, with
		// bucketIndex 1 and no removable node.
		iterator.nextNode = iterator.table.buckets[0].next3;
		iterator.bucketIndex = 1;
		iterator.lastReturned = null;
	}

	/**
	 * Package-private; LongHashTable builds one for its shared nodeIterator and one for each
	 * iterator() call.
	 */
	LongHashTableIterator(LongHashTable table) {
		this.table = table;
		resetToStart();
	}

	public boolean hasMoreEntries() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			return true;
		} else {
			while(bucketIndex < table.bucketCount) {
				if(table.buckets[bucketIndex++].next3 != table.buckets[bucketIndex - 1]) {
					nextNode = table.buckets[bucketIndex - 1].next3;
					return true;
				}

				nextNode = table.buckets[bucketIndex - 1];
			}

			return false;
		}
	}

	public boolean hasMoreItems() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			return true;
		} else {
			while(bucketIndex < table.bucketCount) {
				if(table.buckets[bucketIndex++].next3 != table.buckets[bucketIndex - 1]) {
					nextNode = table.buckets[bucketIndex - 1].next3;
					return true;
				}

				nextNode = table.buckets[bucketIndex - 1];
			}

			return false;
		}
	}

	public boolean hasMoreChains() {
		if(nextNode != table.buckets[bucketIndex - 1]) {
			return true;
		} else {
			while(bucketIndex < table.bucketCount) {
				if(table.buckets[bucketIndex++].next3 != table.buckets[bucketIndex - 1]) {
					nextNode = table.buckets[bucketIndex - 1].next3;
					return true;
				}

				nextNode = table.buckets[bucketIndex - 1];
			}

			return false;
		}
	}

	public static void removeCurrentStatic(LongHashTableIterator iterator) {
		if(iterator.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			iterator.lastReturned.removeSelf();
			iterator.lastReturned = null;
		}
	}

	void resetCursor() {
		nextNode = table.buckets[0].next3;
		bucketIndex = 1;
		lastReturned = null;
	}

	void resetIterator() {
		nextNode = table.buckets[0].next3;
		bucketIndex = 1;
		lastReturned = null;
	}

	void resetToStart() {
		nextNode = table.buckets[0].next3;
		bucketIndex = 1;
		lastReturned = null;
	}

	public void deleteCurrent() {
		if(lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.removeSelf();
			lastReturned = null;
		}
	}

	public void unlinkCurrent() {
		if(lastReturned == null) {
			throw new IllegalStateException();
		} else {
			lastReturned.removeSelf();
			lastReturned = null;
		}
	}
}
