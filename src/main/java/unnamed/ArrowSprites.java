package unnamed;

/** Holds the hint-arrow sprite. */
public class ArrowSprites {

	/**
	 * The sprite itself, whatever the name says.
	 */
	public static Sprite arrowSpriteId;
}
