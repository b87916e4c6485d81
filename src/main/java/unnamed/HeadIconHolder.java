package unnamed;

/** Holds the head-icon sprites. */
public class HeadIconHolder {

	/**
	 * One array held statically and shared across the client.
	 */
	public static Sprite[] headIcons;
}
