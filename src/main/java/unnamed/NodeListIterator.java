package unnamed;

import java.util.Iterator;

/**
 * Walks a LinkedNodeList from the head with its own position, so it does not disturb the list's
 * cursor walk.
 */
public class NodeListIterator implements Iterator {

	final LinkedNodeList list;

	LinkedNode nextNode;

	NodeListIterator(LinkedNodeList list) {
		this.list = list;
		this.nextNode = list.head.next;
	}

	@Override
	public boolean hasNext() {
		return this.nextNode != this.list.head;
	}

	@Override
	public Object next() {
		LinkedNode node = this.nextNode;
		if (node == this.list.head) {
			return null;
		}
		// Advances before returning, so the caller may unlink the returned node without ending the
		// walk.
		this.nextNode = node.next;
		return node;
	}
}
