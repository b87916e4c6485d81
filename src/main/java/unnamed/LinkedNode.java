/*
 * Doubly linked list node that exposes its links and a long hash through RuneLite's Node
 * interface. remove runs the onRemove hook through notifyRemove before splicing, while unlink and
 * detach splice without it; isLinked, isAttached and isInList all test prev.
 */
package unnamed;

import net.runelite.api.Node;

/**
 * Doubly linked node; it counts as linked exactly when prev is non-null, and next is assumed
 * non-null whenever prev is.
 */
public class LinkedNode implements Node {

	public LinkedNode prev;
	
	public LinkedNode next;

	public long hash;

	public static boolean checkLinked(LinkedNode node) {
		return node == null ? node.isInList() : node.prev != null;
	}

	public boolean isLinked() {
		return this.prev == null ? false : true;
	}

	@Override
	public LinkedNode getNext() {
			return this.next;

	}

	@Override
	public long getHash() {
			return this.hash;

	}

	public static String nameOf(NamedEntity entity) {
		if (entity == null) {
			entity.getDisplayName();
		}
		return entity.name;
	}

	/**
	 * The hook runs first, so a subclass still sees the node linked inside onRemove.
	 */
	public void remove() {
		this.notifyRemove();
		if (this.prev != null) {
			// Joins the neighbours to each other, then clears both links so that a repeated call
			// changes nothing.
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}

	}

	public void notifyRemove() {
		this.onRemove();
	}

	@Override
	public LinkedNode getPrevious() {
		return this.prev;

	}

	// hook for subclasses, runs before the node is unlinked
	public void onRemove() {
	}

	public void dispose() {
		this.remove();
	}

	public void unlink() {
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}

	}

	public boolean isAttached() {
		return this.prev == null ? false : true;
	}

	public void detach() {
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}

	}

	public boolean isInList() {
		return this.prev == null ? false : true;
	}


}
