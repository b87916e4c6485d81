package unnamed;

import net.runelite.api.ItemLayer;

/**
 * The pile of ground items on a tile; the top is the first item of the tile's list, and the pile
 * is drawn as the top item's model for its quantity.
 */
public class ItemLayerImpl extends ModelRenderable implements ItemLayer {

	final NodeList items;

	ItemLayerImpl(NodeList items) {
		this.items = items;
	}

	public LinkedNode getTop() {
		return this.items.first();
	}

	@Override
	protected ModelData fetchModel(int mode) {
		GroundItem top = (GroundItem) this.getTop();
		// An empty tile list gives no model. Otherwise the id and quantity are decoded from their
		// stored forms.
		return top == null ? null : ItemDefinitionLoader.load(top.id * -1278167567, 0).getModel(top.value * -1278625025, (byte) 0);
	}
}
