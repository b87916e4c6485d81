package unnamed;

/** Holds the map marker sprite. */
public class MapMarkerSprites {

	/**
	 * One SpriteMask, not an array; null until assigned.
	 */
	public static SpriteMask sprites;
}
