package unnamed;

/** Lists the TileSize constants for TileSize.VALUES. */
public class TileSizeRegistry {

	static TileSize[] createAll(byte guard) {
		// Returns a new array on each call, so a caller may change it.
		return new TileSize[] { TileSize.TINY, TileSize.SMALL, TileSize.MEDIUM, TileSize.MID_LARGE, TileSize.LARGE, TileSize.XLARGE, TileSize.HUGE };
	}
}
