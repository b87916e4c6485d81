/*
 * Keeps LinkNode2 nodes in a fixed array of buckets picked by masking a long key; each bucket is a
 * circular doubly linked list through next3 and prev3 around a sentinel head. Inserts put a node
 * just before its bucket's head. Lookups walk one bucket comparing keys and leave the shared
 * cursor after the match. The clear methods empty every bucket. nodeIterator is one shared
 * iterator that rewindIterator resets, while iterator() builds a new one.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

public final class LongHashTable implements Iterable, IndexedObjectSet {

	final LongHashTableIterator nodeIterator;
	int bucketCount;
	LinkNode2[] buckets;
	/**
	 * Set by lookups to the node after a match (possibly the head), and to null after a miss or a
	 * clear.
	 */
	LinkNode2 cursor;

	public static int rangeDiff(Scene scene,int v, int w ,int x,int y,int z,int u) {
		if(scene == null) scene.setBounds(v, v, v, v, v, v, v, v);

		// Zero when regionOf gives the same value for both coordinate triples.
		return scene.regionOf(v,w,x) - scene.regionOf(y,z,u);
	}

	public void clearNodes() {
		for(int i = 0; i < bucketCount; ++i) {
			LinkNode2 head = buckets[i];

			while(true) {
				// The loop ends only once removeSelf detaches the node so that head.next3 moves
				// on; an empty bucket's head points at itself and is skipped at once.
				LinkNode2 node = head.next3;
				if(node == head) {
					break;
				}

				node.removeSelf();
			}
		}

		cursor = null;
	}

	@Override
	public Iterator iterator() {
		return new LongHashTableIterator(this);
	}

	/**
	 * A node with prev3 set counts as linked and is detached first, so its old neighbours stop
	 * pointing at it.
	 */
	public void insertNode(LinkNode2 node, long key) {
		if(node.prev3 != null) {
			node.removeSelf();
		}

		// The mask equals key modulo bucketCount only for power-of-two sizes: with 8 buckets key
		// 21 lands in 21 & 7 = 5 and key -1 in 7, but with 6 buckets mask 5 reaches only buckets
		// 0, 1, 4 and 5.
		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];
		// Splices the node between the head's old prev3 and the head, making it the bucket's last
		// node.
		node.prev3 = head.prev3;
		node.next3 = head;
		node.prev3.next3 = node;
		node.next3.prev3 = node;
		node.key = key;
	}

	public Iterator rewindIterator() {
		nodeIterator.resetToStart();
		return nodeIterator;
	}

	/**
	 * Returns the first matching node without removing it; a key inserted twice stays twice, and
	 * the older node is found.
	 */
	public LinkNode2 unlinkByKey(long key) {
		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];

		for(cursor = head.next3; head != cursor; cursor = cursor.next3) {
			if(cursor.key == key) {
				LinkNode2 found = cursor;
				cursor = cursor.next3;
				return found;
			}
		}

		cursor = null;
		return null;
	}

	@Override
	public LinkNode2 byIndex(int index) {
		// Sign extension makes index -1 look up key -1L.
		return lookupByKey((long) index);
	}

	public LinkNode2 takeByKey(long key) {
		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];

		for(cursor = head.next3; head != cursor; cursor = cursor.next3) {
			if(cursor.key == key) {
				LinkNode2 found = cursor;
				cursor = cursor.next3;
				return found;
			}
		}

		cursor = null;
		return null;
	}

	public static void clearTable(LongHashTable table) {
		if(table == null) {
			table.clearReverse();
		}

		for(int i = 0; i < table.bucketCount; ++i) {
			LinkNode2 head = table.buckets[i];

			while(true) {
				LinkNode2 node = head.next3;
				if(node == head) {
					break;
				}

				node.removeSelf();
			}
		}

		table.cursor = null;
	}

	public LinkNode2 pollByKey(long key) {
		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];

		for(cursor = head.next3; head != cursor; cursor = cursor.next3) {
			if(cursor.key == key) {
				LinkNode2 found = cursor;
				cursor = cursor.next3;
				return found;
			}
		}

		cursor = null;
		return null;
	}

	public void appendNode(LinkNode2 node, long key) {
		if(node.prev3 != null) {
			node.removeSelf();
		}

		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];
		node.prev3 = head.prev3;
		node.next3 = head;
		node.prev3.next3 = node;
		node.next3.prev3 = node;
		node.key = key;
	}

	public static void insertIntoTable(LongHashTable table, LinkNode2 node, long key) {
		if(table == null) {
			table.linkNodeAlt(node, key);
		} else {
			if(node.prev3 != null) {
				node.removeSelf();
			}

			LinkNode2 head = table.buckets[(int)(key & (long)(table.bucketCount - 1))];
			node.prev3 = head.prev3;
			node.next3 = head;
			node.prev3.next3 = node;
			node.next3.prev3 = node;
			node.key = key;
		}
	}

	public LinkNode2 lookupByKey(long key) {
		return getByKey(key);
	}

	public void clearEntries() {
		for(int i = 0; i < bucketCount; ++i) {
			LinkNode2 head = buckets[i];

			while(true) {
				LinkNode2 node = head.next3;
				if(node == head) {
					break;
				}

				node.removeSelf();
			}
		}

		cursor = null;
	}

	public LinkNode2 getByKey(long key) {
		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];

		for(cursor = head.next3; head != cursor; cursor = cursor.next3) {
			if(cursor.key == key) {
				LinkNode2 found = cursor;
				cursor = cursor.next3;
				return found;
			}
		}

		cursor = null;
		return null;
	}

	/**
	 * size must be at least 1, since the iterator built below reads buckets[0].
	 */
	public LongHashTable(int size) {
		bucketCount = size;
		buckets = new LinkNode2[size];

		for(int i = 0; i < size; ++i) {
			LinkNode2 head = buckets[i] = new LinkNode2();
			head.next3 = head;
			head.prev3 = head;
		}

		nodeIterator = new LongHashTableIterator(this);
	}

	public static void appendToTable(LongHashTable table, LinkNode2 node, long key) {
		if(table == null) {
			table.linkNode(node, key);
		} else {
			if(node.prev3 != null) {
				node.removeSelf();
			}

			LinkNode2 head = table.buckets[(int)(key & (long)(table.bucketCount - 1))];
			node.prev3 = head.prev3;
			node.next3 = head;
			node.prev3.next3 = node;
			node.next3.prev3 = node;
			node.key = key;
		}
	}

	public void clearBuckets() {
		for(int i = 0; i < bucketCount; ++i) {
			LinkNode2 head = buckets[i];

			while(true) {
				LinkNode2 node = head.next3;
				if(node == head) {
					break;
				}

				node.removeSelf();
			}
		}

		cursor = null;
	}

	public void linkNode(LinkNode2 node, long key) {
		if(node.prev3 != null) {
			node.removeSelf();
		}

		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];
		node.prev3 = head.prev3;
		node.next3 = head;
		node.prev3.next3 = node;
		node.next3.prev3 = node;
		node.key = key;
	}

	/**
	 * Takes nodes from each bucket's tail via prev3 instead of from the front.
	 */
	public void clearReverse() {
		for(int i = 0; i < bucketCount; ++i) {
			LinkNode2 head = buckets[i];

			while(true) {
				LinkNode2 node = head.prev3;
				if(node == head) {
					break;
				}

				node.removeSelf();
			}
		}

		cursor = null;
	}

	public void linkNodeAlt(LinkNode2 node, long key) {
		if(node.next3 != null) {
			node.removeSelf();
		}

		LinkNode2 head = buckets[(int)(key & (long)(bucketCount - 1))];
		node.prev3 = head.prev3;
		node.next3 = head;
		node.prev3.next3 = node;
		node.next3.prev3 = node;
		node.key = key;
	}
}
