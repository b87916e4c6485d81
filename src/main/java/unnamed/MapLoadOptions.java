package unnamed;

/** What a map load reads besides the terrain: with objects, their collision and locations too. */
public class MapLoadOptions {

	/**
	 * When false, MapLoadTask reads terrain only and never opens the objects file.
	 */
	final boolean loadObjects;

	MapLoadOptions(boolean loadObjects) {
		this.loadObjects = loadObjects;
	}

	public static MapLoadOptions create(boolean loadObjects) {
		return new MapLoadOptions(loadObjects);
	}
}
