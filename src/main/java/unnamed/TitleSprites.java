package unnamed;

/**
 * Names of the title screen's pictures: login pictures in the binary archive, title sprites in
 * the sprite archive, and optional sprites that count only when the archive has them.
 */
public class TitleSprites {

	public static String[] loginSprites = {"title_background"};

	public static String[] titleSprites = {"title_logo", "title_box", "title_button"};

	/**
	 * Counted only when the sprite archive has a group of that name.
	 */
	public static String[] optionalSprites = {"title_sound"};
}
