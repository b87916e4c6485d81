package unnamed;

import java.util.Iterator;

/**
 * A group of nodes kept in a LongHashTable by index.
 */
public class NodeGroup implements Iterable {

	LongHashTable table;

	// The group whose table holds the entries: this one.
	public NodeGroup resolve(int guard) {
		return this;
	}

	@Override
	public Iterator iterator() {
		// table must be set before iterating; the order is whatever the table gives.
		return this.table.iterator();
	}
}
