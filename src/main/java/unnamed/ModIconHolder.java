package unnamed;

/** Holds the mod-icon sprites. */
public class ModIconHolder {

	/**
	 * Null until something assigns the sprites.
	 */
	public static Sprite[] modIcons;
}
