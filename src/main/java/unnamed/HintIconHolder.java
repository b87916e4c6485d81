package unnamed;

/** Holds the hint-icon sprites. */
public class HintIconHolder {

	/**
	 * One array held statically and shared across the client.
	 */
	public static Sprite[] hintIcons;
}
