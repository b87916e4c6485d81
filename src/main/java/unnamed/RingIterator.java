package unnamed;

import java.util.Iterator;

/**
 * Walks a RingList from its sentinel node list.list along prev2 links, one node per call, and
 * stops on coming back round to the sentinel.
 */
public class RingIterator implements Iterator {

	RingList list;

	BaseDefinition next;

	BaseDefinition current = null;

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
		BaseDefinition node = next;
		// Reaching the sentinel ends the walk. The call returns null and clears current, so a
		// following remove throws.
		if (node == list.list) {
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
		return next != list.list;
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
		BaseDefinition node = next;
		if (node == list.list) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public Object takeNext() {
		BaseDefinition node = next;
		if (node == list.list) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public Object stepForward() {
		BaseDefinition node = next;
		if (node == list.list) {
			node = null;
			next = null;
		} else {
			next = node.prev2;

		}
		current = node;
		return node;
	}

	public boolean hasNextNode() {
		return next != list.list;
	}

	public boolean hasRemaining() {
		return next != list.list;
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
		return iterator.next != iterator.list.list;
	}

	/**
	 * Constructor for the {@code RingIterator} class.
	 *
	 * @param list
	 *            the {@code RingList} instance to iterate over.
	 */
	RingIterator(RingList list) {
		this.list = list;
		// The first node is the one after the sentinel in prev2 order. For an empty ring that is
		// the sentinel itself, so hasNext is false from the start.
		next = this.list.list.prev2;
		current = null;
	}

	/**
	 * Returns boolean indicating whether this iterator has another remaining
	 * element.
	 *
	 * @return True if there are more elements to iterate through.
	 */
	public boolean hasNextItem() {
		return next != list.list;
	}

}
