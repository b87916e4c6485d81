package unnamed;

/** Holds the minimap's map sprite. */
public class SpriteCache {

	/**
	 * One map sprite for the whole client; null until assigned.
	 */
	public static Raster mapSprite;
}
