package unnamed;

/**
 * A node with a buffer, a mark and a list of child nodes walked with firstChild/nextChild.
 */
public class TreeNode extends LinkedNode {

	BitReader buffer;

	boolean marked;

	final NodeList children = new NodeList();

	public TreeNode firstChild() {
		return (TreeNode) this.children.first();
	}

	public TreeNode nextChild() {
		// The cast throws ClassCastException if children holds anything but TreeNodes.
		return (TreeNode) this.children.next();
	}
}
