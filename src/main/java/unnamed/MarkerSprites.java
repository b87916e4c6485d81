package unnamed;

/** Holds the marker sprite. */
public class MarkerSprites {

	public static SpriteMask sprites;
}
