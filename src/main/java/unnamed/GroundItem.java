package unnamed;

import net.runelite.api.TileItem;

/**
 * An item lying on a tile, kept in the tile's list of its world view. id is read as
 * id * -1278167567 and the quantity (value) as value * -1278625025; the cycles give when the item
 * shows and goes.
 */
public class GroundItem extends LinkedNode implements TileItem {

	public int id;
	public int value;
	public int param;
	public int startCycle;
	public int endCycle;
	public int extra;
	public boolean enabled;
	public int x;
	public int y;
	public int worldViewId;
	ModelOverrides overrides;

	public void setValue(int quantity) {
		// The quantity is stored encoded and must be read back as value * -1278625025, never as
		// value itself.
		this.value = quantity * 1520256255;
	}

	public void setQuantity(int quantity, int guard) {
		// Goes through setValue, so the quantity is stored encoded the same way.
		this.setValue(quantity);
	}

	public void setParam(int param, int guard) {
		this.param = param;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public static ModelOverrides getOverrides(GroundItem item, int guard) {
		return item.overrides;
	}

	public void setOverrides(ModelOverrides overrides, byte guard) {
		this.overrides = overrides;
	}
}
