package unnamed;

import net.runelite.api.DecorativeObject;

/** A decoration hung on a wall of a tile, with its offset from the wall. */
public class DecorativeObjectImpl implements DecorativeObject {

	public Object renderable;
	public int offsetX;
	public int offsetY;
	public long tag;
}
