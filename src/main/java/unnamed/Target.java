package unnamed;

/**
 * A font as LayoutBox draws with it: an is the line height, baseX and baseY the parts above and
 * below the baseline, colorOf the advance of a character.
 */
public class Target {

	TextRenderer font;
	int an;
	int baseX;
	int baseY;

	public Target(TextRenderer font) {
		this.font = font;
		an = font.lineHeight;
		baseX = font.baseline;
		// The part below the baseline: line height 14 and baseline 11 give 3.
		baseY = font.lineHeight - font.baseline;
	}

	public int colorOf(int id) {
		return font.charWidth((char) id);
	}

	/** Draws each item's character at its position from (x, y), the baseline being at y. */
	public void drawItems(ItemList list, int x, int y, int color, int shadow, int guard) {
		for (int k = 0; k < list.size(0); k++) {
			Item item = list.get(k, 0);
			// dx and dy are kept multiplied and read back with these factors before drawing.
			font.draw(String.valueOf((char) item.id), x + item.dx * -1493270631, y + item.dy * -322934023, color, shadow, 256);
		}
	}
}
