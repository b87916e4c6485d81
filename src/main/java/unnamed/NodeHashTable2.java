/*
 * Chained hash table keyed by long values whose buckets are circular doubly linked lists, each
 * headed by a sentinel LinkedNode that links to itself while the bucket is empty. Insertion masks
 * the key with bucketCount - 1 to pick a bucket and splices the node in just before that sentinel,
 * so each bucket keeps insertion order. Lookups walk a single bucket and leave currentNode just
 * past the match. Iteration keeps bucketIndex and nextNode as a cursor across buckets, so
 * startIteration has to run before advance or nextEntry. Several methods repeat the same insert,
 * find, count and advance code over these shared fields.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.HashTable;

public final class NodeHashTable2 implements HashTable {
	/**
	 * Iteration cursor: one past the bucket whose chain is being walked; 0 means no bucket has
	 * been entered yet.
	 */
	int bucketIndex = 0;
	LinkedNode[] buckets;
	int bucketCount;
	/**
	 * Node the iteration hands out next; once it equals the sentinel of bucket bucketIndex - 1,
	 * that chain is done and the scan moves on.
	 */
	LinkedNode nextNode;
	/**
	 * Search cursor set by the find methods: the node after the last match, or null after a miss.
	 */
	LinkedNode currentNode;

	/**
	 * A node whose prev link is already set is unlinked first, before its links are overwritten
	 * here.
	 */
	public void insertNode(LinkedNode node, long key) {
		if (node.prev != null) {
			node.unlink();
		}

		// The mask keeps the index within 0..bucketCount - 1, and every bucket is reachable only
		// when bucketCount is a power of two; with 8 buckets, key 21 gives 21 & 7 = 5.
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		// bucket.prev is the bucket's last node, or the sentinel itself when the bucket is empty,
		// so the four assignments splice node in at the tail.
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	/**
	 * Walks every chain from the sentinel's next round to the sentinel again, so the cost grows
	 * with buckets plus nodes; an empty table returns 0.
	 */
	public int countNodes() {
		int count = 0;

		for (int bucket = 0; bucket < this.bucketCount; ++bucket) {
			LinkedNode bucketNode = this.buckets[bucket];

			for (LinkedNode node = bucketNode.next; node != bucketNode; node = node.next) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Same tail splice as insertNode; addNode delegates here.
	 */
	public void appendNode(LinkedNode node, long key) {
		if (node.prev != null) {
			node.unlink();
		}

		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	/**
	 * Resets the cursor to bucket 0 and returns the first node, or null when every bucket is
	 * empty.
	 */
	public LinkedNode startIteration() {
		this.bucketIndex = 0;
		return this.advance();
	}

	public LinkedNode advance() {
		// Fast path: still inside the chain of bucket bucketIndex - 1, so return the saved
		// nextNode and step past it.
		if (this.bucketIndex > 0 && this.nextNode != this.buckets[this.bucketIndex - 1]) {
			LinkedNode node = this.nextNode;
			// nextNode is taken before the node is returned, so the next call does not read the
			// returned node's links again.
			this.nextNode = node.next;
			return node;
		} else {
			// Scans forward for the next bucket whose sentinel does not link to itself;
			// bucketIndex is incremented before the test, which is why the sentinel is read at
			// bucketIndex - 1.
			while (this.bucketIndex < this.bucketCount) {
				LinkedNode node = this.buckets[this.bucketIndex++].next;
				if (node != this.buckets[this.bucketIndex - 1]) {
					this.nextNode = node.next;
					return node;
				}
			}

			// null once no later bucket holds a node.
			return null;
		}
	}

	/**
	 * Walks only the key's bucket and compares the full stored key, so different keys sharing a
	 * bucket are told apart; for a key stored twice, the one nearer the head is found first.
	 */
	public LinkedNode findNode(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		this.currentNode = bucket.next;

		while (this.currentNode != bucket) {
			if (this.currentNode.hash == key) {
				LinkedNode node = this.currentNode;
				this.currentNode = this.currentNode.next;
				return node;
			}

			this.currentNode = this.currentNode.next;
		}

		// A miss clears currentNode as well as returning null.
		this.currentNode = null;
		return null;
	}

	public static int countNodesIn(NodeHashTable2 table) {
		if (table == null) {
			table.countNodes();
		}

		int count = 0;

		for (int bucket = 0; bucket < table.bucketCount; ++bucket) {
			LinkedNode bucketNode = table.buckets[bucket];

			for (LinkedNode node = bucketNode.next; node != bucketNode; node = node.next) {
				count++;
			}
		}

		return count;
	}

	public LinkedNode lookupNode(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		this.currentNode = bucket.next;

		while (this.currentNode != bucket) {
			if (this.currentNode.hash == key) {
				LinkedNode node = this.currentNode;
				this.currentNode = this.currentNode.next;
				return node;
			}

			this.currentNode = this.currentNode.next;
		}

		this.currentNode = null;
		return null;
	}

	@Override
	public LinkedNode get(long tag) {
		return findNodeFor(this, tag);
	}

	/**
	 * Static form of insertNode: the same tail splice into the key's bucket of the given table.
	 */
	public static void insertNodeStatic(NodeHashTable2 table, LinkedNode node, long key) {
		if (table == null) {
			table.countAllNodes();
		}

		if (node.prev != null) {
			node.unlink();
		}

		LinkedNode bucket = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public LinkedNode findNodeByKey(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		this.currentNode = bucket.next;

		while (this.currentNode != bucket) {
			if (this.currentNode.hash == key) {
				LinkedNode node = this.currentNode;
				this.currentNode = this.currentNode.next;
				return node;
			}

			this.currentNode = this.currentNode.next;
		}

		this.currentNode = null;
		return null;
	}

	public int countAllNodes() {
		int count = 0;

		for (int bucket = 0; bucket < this.bucketCount; ++bucket) {
			LinkedNode tail = this.buckets[bucket];

			for (LinkedNode node = tail.next; node != tail; node = node.next) {
				count++;
			}
		}

		return count;
	}

	public void attachNode(LinkedNode node, long key) {
		if (node.prev != null) {
			node.unlink();
		}

		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public int sizeNodes() {
		int count = 0;

		for (int bucket = 0; bucket < this.bucketCount; ++bucket) {
			LinkedNode bucketNode = this.buckets[bucket];

			for (LinkedNode node = bucketNode.next; node != bucketNode; node = node.next) {
				count++;
			}
		}

		return count;
	}

	public static LinkedNode findNodeFor(NodeHashTable2 table, long key) {
		if (table == null) {
			return table.findNodeSlow(key);
		} else {
			LinkedNode bucket = table.buckets[(int) (key & (long) (table.bucketCount - 1))];

			for (table.currentNode = bucket.next; table.currentNode != bucket; table.currentNode = table.currentNode.next) {
				if (table.currentNode.hash == key) {
					LinkedNode node = table.currentNode;
					table.currentNode = table.currentNode.next;
					return node;
				}
			}

			table.currentNode = null;
			return null;
		}
	}

	/**
	 * Static form of advance working on the table's own cursor fields, so it continues whatever
	 * traversal the instance methods started on that table.
	 */
	public static LinkedNode advanceStatic(NodeHashTable2 table) {
		if (table == null) {
			table.countAllNodes();
		}

		if (table.bucketIndex > 0 && table.nextNode != table.buckets[table.bucketIndex - 1]) {
			LinkedNode node = table.nextNode;
			table.nextNode = node.next;
			return node;
		} else {
			while (table.bucketIndex < table.bucketCount) {
				LinkedNode node = table.buckets[table.bucketIndex++].next;
				if (node != table.buckets[table.bucketIndex - 1]) {
					table.nextNode = node.next;
					return node;
				}
			}

			return null;
		}
	}

	public void addNode(LinkedNode node, long key) {
		this.appendNode(node, key);
	}

	/**
	 * Same cursor logic as advance; the two share bucketIndex and nextNode, so mixing calls
	 * continues one traversal.
	 */
	public LinkedNode nextEntry() {
		if (this.bucketIndex > 0 && this.nextNode != this.buckets[this.bucketIndex - 1]) {
			LinkedNode node = this.nextNode;
			this.nextNode = node.next;
			return node;
		} else {
			while (this.bucketIndex < this.bucketCount) {
				LinkedNode node = this.buckets[this.bucketIndex++].next;

				if (node != this.buckets[this.bucketIndex - 1]) {
					this.nextNode = node.next;
					return node;
				}
			}

			return null;
		}
	}

	/**
	 * One sentinel per bucket, so a new table is empty: counts return 0 and startIteration returns
	 * null.
	 */
	public NodeHashTable2(int bucketCount) {
		this.bucketCount = bucketCount;
		this.buckets = new LinkedNode[bucketCount];

		// each bucket starts as a self-linked sentinel
		for (int i = 0; i < bucketCount; ++i) {
			LinkedNode tail = this.buckets[i] = new LinkedNode();
			tail.next = tail;
			tail.prev = tail;
		}

	}

	public static LinkedNode findNodeStatic(NodeHashTable2 table, long key) {
		if (table == null) {
			table.nextEntry();
		}

		LinkedNode bucket = table.buckets[(int) (key & (long) (table.bucketCount - 1))];

		for (table.currentNode = bucket.next; table.currentNode != bucket; table.currentNode = table.currentNode.next) {
			if (table.currentNode.hash == key) {
				LinkedNode node = table.currentNode;
				table.currentNode = table.currentNode.next;
				return node;
			}
		}

		table.currentNode = null;
		return null;
	}

	@Override
	public Iterator iterator() {
		return new NodeHashTable2Iterator(this);
	}

	public LinkedNode findNodeSlow(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		this.currentNode = bucket.next;
		while (this.currentNode != bucket) {
			if (this.currentNode.hash == key) {
				LinkedNode node = this.currentNode;
				this.currentNode = this.currentNode.next;
				return node;
			}

			this.currentNode = this.currentNode.next;
		}

		this.currentNode = null;
		return null;
	}
}
