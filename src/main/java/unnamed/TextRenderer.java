package unnamed;

/**
 * A bitmap font: one glyph per character code 0..255 (palette indices, any non-zero index is
 * ink), advance widths, optional kerning, and the text drawing on the current Viewport target.
 * Text may hold the tags col=rrggbb, /col, lt, gt, br and img=n (an icon of mapEdgeSprites).
 *
 * Metrics layout (the font archive file): the baseline (u8), 256 advance widths (u8), then
 * optionally a u16 count of kerning pairs, each u8 previous char, u8 char, s8 adjustment.
 */
public class TextRenderer {

	/** Shared line buffer of TextWrapper.wrapText. */
	public static StringBuilder buffer = new StringBuilder(100);

	/** Icons drawn for img=n tags. */
	public static SpriteMask[] mapEdgeSprites;

	public int[] glyphWidths = new int[256];
	/** Kerning adjustment indexed by previous char << 8 | char, or null. */
	public byte[] kerning;
	public int lineHeight;
	public int baseline;

	int[] glyphX;
	int[] glyphY;
	int[] glyphW;
	int[] glyphH;
	byte[][] glyphs;

	/**
	 * The glyph arrays are kept, not copied; metrics needs 257 bytes, and yOffsets and heights 256
	 * entries, or the loop throws.
	 */
	public TextRenderer(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		glyphX = xOffsets;
		glyphY = yOffsets;
		glyphW = widths;
		glyphH = heights;
		glyphs = pixels;
		for (int c = 0; c < 256; c++) {
			// metrics[0] is the baseline, so the widths start at index 1.
			glyphWidths[c] = metrics[c + 1] & 0xff;
			// The line height is the lowest glyph bottom: y offset 2 and height 10 give 12.
			lineHeight = Math.max(lineHeight, yOffsets[c] + heights[c]);
		}
		baseline = metrics[0] & 0xff;
		// Baseline and widths take 257 bytes and the count 2 more, so kerning is read only from
		// 259 bytes on.
		if (metrics.length > 258) {
			kerning = new byte[65536];
			int count = (metrics[257] & 0xff) << 8 | metrics[258] & 0xff;
			for (int k = 0, p = 259; k < count; k++, p += 3) {
				// Pairs not listed stay 0 and add nothing.
				kerning[(metrics[p] & 0xff) << 8 | metrics[p + 1] & 0xff] = metrics[p + 2];
			}
		}
	}

	public int charWidth(char c) {
		// Only the low byte counts, so a char above 255 uses the width of its code modulo 256.
		return glyphWidths[c & 0xff];
	}

	/** Splits text into lines no wider than widths (see TextWrapper.wrapText); returns the count. */
	public int breakLines(String text, int[] widths, String[] lines) {
		return TextWrapper.wrapText(this, text, widths, lines);
	}

	/** Width of one line of text, tags taking no room except lt, gt and icons. */
	public int stringWidth(String text) {
		int width = 0;
		int last = -1;
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c == '<') {
				// A '<' with no later '>' is measured as a plain character.
				int end = text.indexOf('>', k);
				if (end > k) {
					String tag = text.substring(k + 1, end);
					// Jumps to the '>'; the loop's k++ then moves past it.
					k = end;
					if (tag.equals("lt")) {
						c = '<';
					} else if (tag.equals("gt")) {
						c = '>';
					} else {
						// Unknown tags and bad img numbers add no width.
						if (tag.startsWith("img=") && mapEdgeSprites != null) {
							int icon = parseInt(tag.substring(4));
							if (icon >= 0 && icon < mapEdgeSprites.length) {
								width += mapEdgeSprites[icon].width;
							}
						}
						// A tag breaks kerning, so the next char is not kerned against the one
						// before the tag.
						last = -1;
						continue;
					}
				}
			}
			width += charWidth(c);
			if (kerning != null && last != -1) {
				width += kerning[(last & 0xff) << 8 | c & 0xff];
			}
			last = c;
		}
		return width;
	}

	static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// -1 fails every icon range check, so a bad number draws and measures nothing.
			return -1;
		}
	}

	/**
	 * Draws one line with its baseline at y, left edge at x. A shadow of -1 draws none; else the
	 * text is first drawn in that colour one pixel down and right.
	 */
	public void draw(String text, int x, int y, int color, int shadow, int alpha) {
		// The shadow goes first, so the main text lands on top of it.
		if (shadow != -1) {
			drawLine(text, x + 1, y + 1, shadow, true, alpha);
		}
		drawLine(text, x, y, color, false, alpha);
	}

	void drawLine(String text, int x, int y, int color, boolean shadow, int alpha) {
		int current = color;
		int last = -1;
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c == '<') {
				int end = text.indexOf('>', k);
				if (end > k) {
					String tag = text.substring(k + 1, end);
					k = end;
					if (tag.equals("lt")) {
						c = '<';
					} else if (tag.equals("gt")) {
						c = '>';
					} else {
						// The shadow ignores colour tags and keeps its own colour.
						if (tag.startsWith("col=") && !shadow) {
							try {
								current = Integer.parseInt(tag.substring(4), 16);
							} catch (NumberFormatException e) {
								// A bad hex value falls back to the line's base colour.
								current = color;
							}
						} else if (tag.equals("/col") && !shadow) {
							current = color;
						} else if (tag.startsWith("img=") && mapEdgeSprites != null) {
							int icon = parseInt(tag.substring(4));
							if (icon >= 0 && icon < mapEdgeSprites.length) {
								SpriteMask sprite = mapEdgeSprites[icon];
								if (!shadow) {
									// The icon's bottom row sits on the baseline: height 12 at y
									// 50 starts at 39.
									sprite.draw(x, y - sprite.height + 1);
								}
								// The shadow pass still moves x, so both passes stay aligned.
								x += sprite.width;
							}
						}
						last = -1;
						continue;
					}
				}
			}
			// Kerning is added here before the glyph and in stringWidth after it; the totals
			// match.
			if (kerning != null && last != -1) {
				x += kerning[(last & 0xff) << 8 | c & 0xff];
			}
			// "c & 0xff" matches charWidth, so a char above 255 draws its code modulo 256.
			drawGlyph(c & 0xff, x, y, current, alpha);
			x += charWidth(c);
			last = c;
		}
	}

	void drawGlyph(int c, int x, int y, int color, int alpha) {
		int left = x + glyphX[c];
		// glyphY counts from a line top that lies baseline pixels above y.
		int top = y - baseline + glyphY[c];
		int w = glyphW[c];
		for (int row = 0; row < glyphH[c]; row++) {
			int ty = top + row;
			if (ty < Viewport.clipTop || ty >= Viewport.clipBottom) {
				continue;
			}
			for (int col = 0; col < w; col++) {
				int tx = left + col;
				// Any non-zero index is ink; the font palette is never used to colour it.
				if (glyphs[c][col + row * w] != 0 && tx >= Viewport.clipLeft && tx < Viewport.clipRight) {
					Viewport.blend(tx + ty * Viewport.width, color, alpha);
				}
			}
		}
	}

	/**
	 * Draws text wrapped into the box (x, y, width, height): hAlign 0 left, 1 centre, 2 right;
	 * vAlign 0 top, 1 centre, 2 bottom. lineHeight 0 uses the font's. Returns the line count.
	 */
	public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int alpha, int hAlign,
			int vAlign, int lineHeight) {
		if (text == null) {
			return 0;
		}
		if (lineHeight == 0) {
			lineHeight = this.lineHeight;
		}
		// There is room for 100 lines only.
		String[] lines = new String[100];
		// A width of 0 or less gives wrapText null widths.
		int count = breakLines(text, width > 0 ? new int[] {width} : null, lines);
		// y is the box top; the first baseline sits baseline pixels below it.
		int top = y + baseline;
		if (vAlign == 1) {
			// With height 100 and three lines of 12, top moves down (100 - 36) / 2 = 32; overfull
			// text moves up.
			top += (height - lineHeight * count) / 2;
		} else if (vAlign == 2) {
			top += height - lineHeight * count;
		}
		for (int k = 0; k < count; k++) {
			int left = x;
			if (hAlign == 1) {
				// Each line is centred on its own width; the division rounds toward zero.
				left += (width - stringWidth(lines[k])) / 2;
			} else if (hAlign == 2) {
				left += width - stringWidth(lines[k]);
			}
			draw(lines[k], left, top + k * lineHeight, color, shadow, alpha);
		}
		return count;
	}

	public int drawTextBasic(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign,
			int lineHeight) {
		// Same as drawText with alpha 256.
		return drawText(text, x, y, width, height, color, shadow, 256, hAlign, vAlign, lineHeight);
	}

	/** Draws one line of text with its baseline at y. */
	public static void drawText(TextRenderer font, String text, int x, int y, int color, int shadow) {
		font.draw(text, x, y, color, shadow, 256);
	}

	/** Draws the sub-menu marker (a '>' glyph) with its baseline at y. */
	public static void drawMarker(TextRenderer font, int guard, int x, int y, int color) {
		font.draw("<gt>", x, y, color, -1, 256);
	}
}
