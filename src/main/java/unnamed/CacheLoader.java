package unnamed;

/** Loads the first frame of a sprite file as a true-colour sprite, or null when it is missing. */
public class CacheLoader {

	public static Raster loadSprite(Archive archive, int group, int file, int guard) {
		Sprite[] sprites = InsertResult.loadSprites(archive, group, file, guard);
		// Only the first frame is returned; any further frames are ignored.
		return sprites == null ? null : sprites[0];
	}
}
