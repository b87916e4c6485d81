package unnamed;

import net.runelite.api.Node;

/**
 * Doubly linked node; it counts as linked exactly when previous is non-null, and next is assumed
 * non-null whenever previous is.
 */
public class LinkedNode implements Node {

	public LinkedNode previous;
	
	public LinkedNode next;

	public long hash;

	public static boolean checkLinked(LinkedNode node) {
		return node == null ? node.isInList() : node.previous != null;
	}

	public boolean isLinked() {
		return this.previous == null ? false : true;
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
	 * Runs the onRemove hook before splicing the node out, then clears both links, so calling it
	 * again does nothing.
	 */
	public void remove() {
		this.notifyRemove();
		if (this.previous != null) {
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		}

	}

	public void notifyRemove() {
		this.onRemove();
	}

	@Override
	public LinkedNode getPrevious() {
		return this.previous;

	}

	// hook for subclasses, runs before the node is unlinked
	public void onRemove() {
	}

	public void dispose() {
		this.remove();
	}

	public void unlink() {
		if (this.previous != null) {
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		}

	}

	public boolean isAttached() {
		return this.previous == null ? false : true;
	}

	public void detach() {
		if (this.previous != null) {
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		}

	}

	public boolean isInList() {
		return this.previous == null ? false : true;
	}


}
