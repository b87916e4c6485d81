package unnamed;

import net.runelite.api.SceneTileModel;

/** A tile drawn as a shaped overlay: shape, rotation and the two colours. */
public class TileModel implements SceneTileModel {

	public int shape;
	public int rotation;
	public int underlayRgb;
	public int overlayRgb;
}
