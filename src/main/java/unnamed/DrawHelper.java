package unnamed;

/** Hint arrow drawn when the target is too near or too far for the circling arrow. */
public class DrawHelper {

	/**
	 * Draws the arrow sprite centred above the target, which is (dx, dy) from the middle of the
	 * hint area at (anchorX, anchorY), turned with the camera as the circling arrow is.
	 */
	public static void drawFallback(int anchorX, int anchorY, int dx, int dy, Sprite sprite, HintTarget hint, int guard) {
		if (sprite != null) {
			// Masked to 0..2047, the index range of the trig tables.
			int angle = client.cameraAngle * -2012695269 & 2047;
			// Rotates (dx, dy) by the camera angle. The tables are fixed point, so the product is
			// shifted right by 16.
			int x = dx * TrigTables.cosTable[angle] + dy * TrigTables.sinTable[angle] >> 16;
			int y = dy * TrigTables.cosTable[angle] - dx * TrigTables.sinTable[angle] >> 16;
			Raster.draw(sprite, anchorX + hint.width * 143943703 / 2 + x - sprite.width / 2, anchorY + hint.height * 298036503 / 2 - y - sprite.height);
		}
	}
}
