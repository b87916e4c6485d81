/*
 * Tests sprite drawing and decoding, tag-coloured text, text measuring and wrapping with an icon,
 * and editing in a wrapped text buffer. Each drawing test points the static RenderContext target
 * at a fresh Raster's pixels before drawing, so the asserts read back exactly what was drawn.
 * blockFont gives every glyph the same solid size, so each position and width can be worked out by
 * hand.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GraphicsTest {

	/** A font whose 256 glyphs are solid 6 by 12 blocks, 6 wide, baseline 10. */
	static TextRenderer blockFont() {
		// Entry 0 is set to 10, and entries 1 to 256 (one per character) to 6, matching the
		// baseline and width in the doc comment.
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, 1, 257, (byte) 6);
		metrics[0] = 10;
		int[] widths = new int[256];
		int[] heights = new int[256];
		// Each glyph has 6 × 12 = 72 bytes, all set to 1, so every pixel of a glyph's block is
		// drawn.
		byte[][] glyphs = new byte[256][72];
		Arrays.fill(widths, 6);
		Arrays.fill(heights, 12);
		for (byte[] glyph : glyphs) {
			Arrays.fill(glyph, (byte) 1);
		}
		return new TextRenderer(metrics, new int[256], new int[256], widths, heights, new int[] {0, 1}, glyphs);
	}

	@Test
	void spriteDrawsIntoRasterSkippingTransparentAndClipped() {
		Raster target = new Raster(4, 3);
		RenderContext.setTarget(target.pixels, 4, 3, null);
		Viewport.setClip(0, 0, 3, 3);
		// With 4-wide rows, 7 lands at (2, 1), index 6, and 8 at (2, 2), index 10. The 0 is
		// skipped as transparent, and 9 at column 3 falls outside the clip width of 3.
		Raster.draw(new Sprite(new int[] {7, 0, 8, 9}, 2, 2), 2, 1);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 8, 0}, target.pixels);
	}

	@Test
	void spriteFileDecodesThroughPalette() {
		byte[] file = {0, 1, 0, 3, 0, 2, 2, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0, 1, 0, 0, 0, 2, 0, 1, 2, 1};
		Sprite sprite = (Sprite) SpriteLoader.load(file, 0);
		assertArrayEquals(new int[] {0x445566, 0x112233}, sprite.pixels);
		assertEquals(1, sprite.offsetX);
		assertEquals(3, sprite.fullWidth);
		// Loading must not leave anything in the shared SpritePixels.pixels buffer.
		assertEquals(null, SpritePixels.pixels);
	}

	@Test
	void textDrawsGlyphsInTagColour() {
		Raster target = new Raster(8, 12);
		RenderContext.setTarget(target.pixels, 8, 12, null);
		// The col tag replaces the white argument. The glyph's block spans x 0..5 and y 0..11, so
		// (5, 11) at 5 + 11 × 8 is red and x 6 on row 0 stays blank.
		TextRenderer.drawText(blockFont(), "<col=ff0000>a", 0, 10, 0xffffff, -1);
		assertEquals(0xff0000, target.pixels[5 + 11 * 8]);
		assertEquals(0, target.pixels[6]);
	}

	@Test
	void anIconIsMeasuredForWrappingAsWideAsItIsDrawn() {
		// The static icon array is saved and restored in finally, so the other tests see it
		// unchanged.
		SpriteMask[] icons = TextRenderer.mapEdgeSprites;
		SpriteMask icon = new SpriteMask();
		icon.width = 20;
		TextRenderer.mapEdgeSprites = new SpriteMask[] {icon};
		try {
			// Drawn, "a <img=0>" is 6 + 6 + 20 wide, so a line one narrower breaks at the space.
			assertEquals(32, blockFont().stringWidth("a <img=0>"));
			// A width of 31 cannot hold all 32, so the text comes back as 2 lines.
			assertEquals(2, blockFont().breakLines("a <img=0>", new int[] {31}, new String[2]));
		} finally {
			TextRenderer.mapEdgeSprites = icons;
		}
	}

	@Test
	void editingTextWrapsMovesCaretAndDeletesSelection() {
		RenderBuffer buffer = new RenderBuffer();
		buffer.applyStyle(blockFont());
		buffer.setWrapWidth(40);
		for (char c : "hello world".toCharArray()) {
			buffer.insertChar(c, 0);
		}
		WrappedText text = buffer.textBuffer;
		assertEquals("hello world", text.getText());
		// After 11 inserts the caret sits after the last character.
		assertEquals(11, buffer.getCaretPos());
		// "hello w" is 42 wide, so the row breaks at the space and "world" is on the next row.
		assertEquals(0, text.getCell(4).top * -322934023);
		assertEquals(12, text.getCell(6).top * -322934023);

		buffer.moveToTextStart(false, 0);
		for (int k = 0; k < 5; k++) {
			buffer.moveRight(true, (byte) 69);
		}
		// The five moves with the flag set select characters 0 to 4.
		assertEquals("hello", buffer.getSelectionSpan().getText((short) 128));
		buffer.deleteForward();
		assertEquals(" world", text.getText());
		// Deleting the selection puts the caret at its start.
		assertEquals(0, buffer.getCaretPos());
	}
}
