package unnamed;

import net.runelite.api.Deque;

/**
 * LinkedNodeList as the host's Deque: add appends at the tail, and first/next (or
 * firstItem/nextItem) walk from the head with the list's cursor, so the node just returned may
 * be unlinked during the walk.
 */
public class NodeList extends LinkedNodeList implements Deque {

	public LinkedNode first() {
		return this.peekFirst();
	}

	public LinkedNode next() {
		return this.pollFirst();
	}

	public LinkedNode firstItem() {
		return this.peekFirst();
	}

	public LinkedNode nextItem() {
		return this.pollFirst();
	}

	public LinkedNode last() {
		// head is a sentinel; on an empty list head.prev is head, hence null.
		LinkedNode node = this.head.prev;
		return node == this.head ? null : node;
	}

	public LinkedNode pop() {
		LinkedNode node = this.head.next;
		if (node == this.head) {
			return null;
		}
		// Unlinked before returning, so the list no longer holds it.
		node.unlink();
		return node;
	}
}
