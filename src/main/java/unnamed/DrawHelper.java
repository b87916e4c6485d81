package unnamed;

/** Hint arrow drawn when the target is too near or too far for the circling arrow. */
public class DrawHelper {

	/** Draws the arrow sprite centred above the target. */
	public static void drawFallback(int anchorX, int anchorY, int dx, int dy, Sprite sprite, HintTarget hint, int guard) {
		if (sprite != null) {
			Raster.draw(sprite, anchorX + hint.width * 143943703 / 2 - sprite.width / 2, anchorY - sprite.height);
		}
	}
}
