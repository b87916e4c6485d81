package unnamed;

import net.runelite.api.SceneTileModel;

/** A tile drawn as a shaped overlay. */
public class TileModel implements SceneTileModel {
}
