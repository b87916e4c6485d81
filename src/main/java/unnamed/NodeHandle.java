package unnamed;

/**
 * A node that is released by unlinking it from its list.
 */
public class NodeHandle extends LinkedNode {

	public void release() {
		// Afterwards the node belongs to no list.
		this.unlink();
	}
}
