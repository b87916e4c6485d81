package unnamed;

/** Holds the map-edge sprites. */
public class MapEdgeHolder {

	/**
	 * Null until something assigns the sprites.
	 */
	public static SpriteMask[] mapEdges;
}
