package unnamed;

/**
 * Asks for an item to be drawn again: a component's area is marked dirty. A null item or one
 * without an area asks for nothing.
 */
public class WidgetDisplay {
	static void display(Item item, int guard) {
		// instanceof is false for null, so a null item marks nothing dirty.
		if (item instanceof ComponentNode) {
			ComponentNode node = (ComponentNode) item;
			// Each field is read in its scaled form before it is passed on.
			ScreenRegions.markDirty(node.x * 748626899, node.y * -1397075659, node.width * 469894397, node.height * 1156037777, guard);
		}
	}

	static void refreshItem(Item item, int guard) {
		display(item, guard);
	}
}
