package unnamed;

import java.util.Iterator;

/**
 * Walks a NodeList2 from its sentinel node list.sentinel along prev2 links, one node per call, and
 * stops on coming back round to the sentinel.
 */
public class RingIterator implements Iterator {

	NodeList2 list;

	Definition next;

	Definition current = null;

	/**
	 * Unlinks the node last returned. Clearing current allows one removal per step; a second call
	 * throws IllegalStateException.
	 */
	public void removeCurrent() {
		if (current == null) {
			throw new IllegalStateException();
		} else {
			current.unlink2();
			current = null;
		}
	}

	@Override
	public Object next() {
		Definition node = next;
		// Reaching the sentinel ends the walk. The call returns null and clears current, so a
		// following remove throws.
		if (node == list.sentinel) {
			node = null;
			next = null;
		} else {
			// The cursor moves past node before node is handed out, so unlinking it with remove
			// does not lose the position.
			next = node.prev2;

		}
		current = node;
		return node;
	}

	@Override
	public boolean hasNext() {
		return next != list.sentinel;
	}

	public static void removeCurrentOf(RingIterator iterator) {
		if (iterator.current == null) {
			throw new IllegalStateException();
		} else {
			iterator.current.unlink2();
			iterator.current = null;
		}
	}

	@Override
	public void remove() {
		if (current == null) {
			throw new IllegalStateException();
		} else {
			current.unlink2();
			current = null;
		}
	}

	public Object nextNode() {
		Definition node = next;
		if (node == list.sentinel) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public Object takeNext() {
		Definition node = next;
		if (node == list.sentinel) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public Object stepForward() {
		Definition node = next;
		if (node == list.sentinel) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public boolean hasNextNode() {
		return next != list.sentinel;
	}

	public boolean hasRemaining() {
		return next != list.sentinel;
	}

	public void removeCurrentNode() {
		if (current == null) {
			throw new IllegalStateException();
		} else {
			current.unlink2();
			current = null;
		}
	}

	public void discardCurrent() {
		if (current == null) {
			throw new IllegalStateException();
		} else {
			current.unlink2();
			current = null;
		}
	}

	/**
	 * Returns boolean indicating whether this iterator has another remaining
	 * element.
	 *
	 * @param iterator
	 *            The iterator to check.
	 * @return True if there are more elements to iterate through.
	 */
	public static boolean hasMoreIn(RingIterator iterator) {
		return iterator.next != iterator.list.sentinel;
	}

	/**
	 * Constructor for the {@code RingIterator} class.
	 *
	 * @param list
	 *            the {@code NodeList2} instance to iterate over.
	 */
	RingIterator(NodeList2 list) {
		this.list = list;
		// The first node is the one after the sentinel in prev2 order. For an empty ring that is
		// the sentinel itself, so hasNext is false from the start.
		next = this.list.sentinel.prev2;
		current = null;
	}

	/**
	 * Returns boolean indicating whether this iterator has another remaining
	 * element.
	 *
	 * @return True if there are more elements to iterate through.
	 */
	public boolean hasNextItem() {
		return next != list.sentinel;
	}

}
