/*
 * Stores LinkedNode objects in a fixed array of buckets, each a sentinel heading its own circular
 * ring, filing a node in bucket key & (capacity - 1) and recording the key in its hash field. A
 * lookup walks one bucket comparing stored hashes and leaves the cursor field on the successor of
 * the match. Whole-table traversal uses separate state in bucketIndex and nextCursor: begin,
 * rewind, restart or startOver reset bucketIndex to 0, then nextNode is called until it returns
 * null. Clearing unlinks every node and resets both cursors.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

/**
 * Hash table of LinkedNode chains: each bucket is a sentinel node heading a circular doubly linked
 * list, and a node's bucket is chosen by masking its key with capacity - 1.
 */
public final class NodeHashTable implements Iterable, IterableHashTable, IndexedObjectSet
{

	/**
	 * Left by findNode and removeByKey on the successor of the match, or null after a miss.
	 */
	LinkedNode cursor;

	int capacity;

	/**
	 * The node nextNode returns next within the current bucket; it equals that bucket's sentinel
	 * once the bucket is exhausted.
	 */
	LinkedNode nextCursor;

	LinkedNode[] buckets;

	/**
	 * One past the bucket nextNode is walking; 0 means no bucket has been entered yet.
	 */
	int bucketIndex = 0;

	public void clear() {
		clearBuckets();
	}

	/**
	 * Appends at the tail of the key's bucket without checking for an equal key, so inserting a
	 * key twice leaves two entries and findNode returns the older one.
	 */
	public void insertNode(LinkedNode node, long key) {
		if (node.prev != null)
			node.unlink();
		// The mask reaches every bucket only when capacity is a power of two; capacity 16 gives
		// mask 15, so key 37 lands in bucket 5.
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		// Many keys share a bucket, so the full 64-bit key is kept and lookups compare it.
		node.hash = key;
	}

	public LinkedNode rewind() {
		this.bucketIndex = 0;
		return this.nextNode();
	}

	public static void writeTable(RenderBuffer buffer, boolean flag) {
		buffer.moveCaretTo(buffer.textBuffer.getCellCountAlt((byte) 96), flag, -1531075694);
	}

	public void addNode(LinkedNode node, long key) {
		if (node.prev != null)
			node.unlink();
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	/**
	 * Empties every bucket by unlinking its first node until the sentinel links to itself, then
	 * drops both cursors so no lookup or walk continues into removed nodes.
	 */
	public void clearBuckets() {
		for (int i = 0; i < this.capacity; i++) {
			LinkedNode bucket = this.buckets[i];
			for (;;) {
				LinkedNode node = bucket.next;
				if (node == bucket)
					break;
				node.unlink();
			}
		}
		this.cursor = null;
		this.nextCursor = null;
	}

	@Override
	public Iterator iterator() {
		return new NodeHashIterator(this);
	}

	// Continues within the current bucket, otherwise moves on to the next non-empty bucket.
	public LinkedNode nextNode() {
		// bucketIndex 0, or nextCursor back at the sentinel of bucket bucketIndex - 1, means the
		// current bucket is done; bucketIndex is bumped before the emptiness check, hence the -1,
		// so with nodes only in bucket 2 the first call scans buckets 0 to 2 and leaves
		// bucketIndex at 3.
		if (this.bucketIndex <= 0 || this.nextCursor == this.buckets[this.bucketIndex - 1]) {
			while (this.bucketIndex < this.capacity) {
				LinkedNode node = this.buckets[this.bucketIndex++].next;
				if (node != this.buckets[this.bucketIndex - 1]) {
					this.nextCursor = node.next;
					return node;
				}
			}
			// Every remaining bucket was empty; bucketIndex stays at capacity, so later calls keep
			// returning null until a reset.
			return null;
		} else {
			LinkedNode next = this.nextCursor;
			this.nextCursor = next.next;
			return next;
		}
	}

	@Override
	public LinkedNode byIndex(int i) {
		return this.get(i);
	}

	public Iterator cursorIterator() {
		return new NodeHashIterator(this);
	}

	public LinkedNode removeByKey(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		this.cursor = bucket.next;
		for (; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}

		}
		this.cursor = null;
		return null;
	}

	@Override
	public LinkedNode get(long key) {
		return this.findNode(key);
	}

	/**
	 * Walks only the key's bucket, oldest entry first, returning the first node whose hash equals
	 * key; a miss returns null and nulls the cursor.
	 */
	public LinkedNode findNode(long key) {
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		this.cursor = bucket.next;
		for (; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public void linkNode(LinkedNode node, long key) {
		if (node.prev != null)
			node.unlink();
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public void storeNode(LinkedNode node, long key) {
		this.addNode(node, key);
	}

	/**
	 * Each bucket gets its own self-linked sentinel so insertion and clearing need no null checks.
	 */
	public NodeHashTable(int capacity) {
		this.capacity = capacity;
		this.buckets = new LinkedNode[capacity];
		for (int i = 0; i < capacity; i++) {
			LinkedNode bucket = this.buckets[i] = new LinkedNode();
			bucket.next = bucket;
			bucket.prev = bucket;
		}

	}

	public static LinkedNode nextOf(NodeHashTable table) {
		if (table.bucketIndex <= 0 || table.nextCursor == table.buckets[table.bucketIndex - 1]) {
			while (table.bucketIndex < table.capacity) {
				LinkedNode node = table.buckets[table.bucketIndex++].next;
				if (node != table.buckets[table.bucketIndex - 1]) {
					table.nextCursor = node.next;
					return node;
				}
			}
			return null;
		} else {
			LinkedNode next = table.nextCursor;
			table.nextCursor = next.next;
			return next;
		}
	}

	public void clearAll() {
		for (int index = 0; index < this.capacity; index++) {
			LinkedNode node = this.buckets[index];
			for (;;) {
				LinkedNode next = node.next;
				if (next == node)
					break;
				next.unlink();
			}
		}
		this.cursor = null;
		this.nextCursor = null;
	}

	public void attachNode(LinkedNode node, long key) {
		if (node.prev != null)
			node.unlink();
		LinkedNode bucket = this.buckets[(int) (key & (long) (this.capacity - 1))];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public static LinkedNode firstOf(NodeHashTable table) {
		if (table == null)
			table.begin();
		table.bucketIndex = 0;
		return table.nextNode();
	}

	public void clearTable() {
		for (int index = 0; index < this.capacity; index++) {
			LinkedNode node = this.buckets[index];
			for (;;) {
				LinkedNode next = node.next;
				if (next == node)
					break;
				next.unlink();
			}
		}
		this.cursor = null;
		this.nextCursor = null;

	}

	public LinkedNode restart() {
		this.bucketIndex = 0;
		return this.nextNode();
	}

	/**
	 * The cast makes a Node that is not a LinkedNode fail with ClassCastException.
	 */
	@Override
	public void put(Node node, long key) {
		this.insertNode((LinkedNode) node, key);
	}

	/**
	 * Resets to bucket 0 and returns the first node in bucket order, or null on an empty table.
	 */
	public LinkedNode begin() {
		this.bucketIndex = 0;
		return this.nextNode();
	}

	public void clearEntries() {
		for (int index = 0; index < this.capacity; index++) {
			LinkedNode node = this.buckets[index];
			for (;;) {
				LinkedNode next = node.next;
				if (next == node)
					break;
				next.unlink();
			}
		}

		this.cursor = null;
		this.nextCursor = null;
	}

	public LinkedNode startOver() {
		this.bucketIndex = 0;
		return this.nextNode();
	}
}
