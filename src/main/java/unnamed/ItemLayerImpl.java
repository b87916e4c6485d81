package unnamed;

import net.runelite.api.ItemLayer;

/** The pile of ground items on a tile; the top is the first item of the tile's list. */
public class ItemLayerImpl implements ItemLayer {

	final NodeList items;

	ItemLayerImpl(NodeList items) {
		this.items = items;
	}

	public LinkedNode getTop() {
		return this.items.first();
	}
}
