package unnamed;

/**
 * NodeHashTable2Iterator over the buckets of a NodeHashTable.
 */
public class NodeHashIterator extends NodeHashTable2Iterator {

	NodeHashIterator(NodeHashTable table) {
		// Walks the table's own bucket array, not a copy, so it sees later changes.
		super(table.buckets);
	}
}
