package unnamed;

/** Holds the marker sprites. */
public class MarkerSprites {

	public static Sprite[] sprites;
}
