package unnamed;

/**
 * An item container: the item id (keys, -1 for empty) and quantity (values) in each slot, found
 * by the container's id in TYPE_KEY.
 */
public class SlotArray extends LinkedNode {
	static final NodeHashTable2 TYPE_KEY = new NodeHashTable2(32);

	/**
	 * A new container starts with one empty slot: item -1, quantity 0.
	 */
	int[] keys = { -1 };
	int[] values = { 0 };
}
