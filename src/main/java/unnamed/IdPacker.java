package unnamed;

/**
 * Packs an id above the low eight bits that hold a trigger slot, as RecyclableNode.packIndex does
 * for categories.
 */
public class IdPacker {
	// For example id 2 and slot 5 give (2 << 8) + 5 = 517.
	static int pack(int id, int slot, int guard) {
		// id is shifted up by 8, so slot must stay within 0 to 255 or it spills into the id bits.
		return slot + (id << 8);
	}
}
