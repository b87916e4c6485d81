package unnamed;

/** Loads every frame of a sprite file as true-colour sprites; holds the plain font. */
public class SpriteUtil {

	public static Font plainFont;

	/**
	 * Forwards to InsertResult.loadSprites with the same arguments.
	 */
	public static Sprite[] loadIndexedSprites(Archive archive, int group, int file, int guard) {
		return InsertResult.loadSprites(archive, group, file, guard);
	}
}
