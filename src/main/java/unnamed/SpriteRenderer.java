package unnamed;

/** Draws a RenderSlot's sprite at its origin while the surface is in use. */
public class SpriteRenderer {

	/**
	 * Draws nothing unless visible is set and KeyValueStore reports the surface active.
	 */
	public static void draw(Sprite sprite, Surface surface, int depth, int x, int y, boolean visible, int guard) {
		if (visible && KeyValueStore.isActive(surface)) {
			Raster.draw(sprite, x, y);
		}
	}
}
