package unnamed;

import net.runelite.api.WallObject;

/** A wall on a tile: up to two renderables, one per wall face. */
public class TileDecoration implements WallObject {

	/**
	 * Typed Object, so the kind must be checked before use.
	 */
	public Object primary;
	public Object secondary;
}
