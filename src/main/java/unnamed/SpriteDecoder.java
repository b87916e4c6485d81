package unnamed;

/**
 * Decodes a sprite file of the sprite archive into the shared decode buffers, which the callers
 * copy out before SpriteBufferReset.reset (or BitUtil.clearCaches) drops them. The buffers stand
 * under two sets of names: SpriteData/SpriteMetrics/SpriteOffsets/SpriteYOffsets/SpriteBuffers/
 * LoginNotice.subHeights/SpritePalette/SpritePixels, and, for fonts, PaletteRed.reds,
 * PaletteAlpha.alphas, PathSearch.scratchBuffer, PendingLoginEntry.buffer, ColorTable.colors and
 * TaskRunner.buffers; both are filled.
 *
 * File layout (big-endian): u16 frame count, u16 frame width, u16 frame height, u8 palette size
 * n, n RGB triples (palette entries 1..n; entry 0 is transparent), then per frame u16 x offset,
 * u16 y offset, u16 width, u16 height and width * height palette indices, row by row.
 */
public class SpriteDecoder {

	/**
	 * Returns false and leaves the decode buffers untouched when the file is absent.
	 */
	public static boolean decode(Archive archive, int group, int file, int guard) {
		byte[] data = Archive.takeFile(archive, group, file, (byte) 0);
		if (data == null) {
			return false;
		}
		decode(data);
		return true;
	}

	static void decode(byte[] data) {
		// A one-element array, so readShort can move the read position shared with this method.
		int[] pos = {0};
		int count = readShort(data, pos);
		SpriteData.count = count * -359480687;
		SpriteData.width = readShort(data, pos) * -1384521167;
		SpriteMetrics.height = readShort(data, pos) * -585103145;
		// A size byte n gives n + 1 entries, with entry 0 left 0 as the transparent index; n = 3
		// gives length 4.
		int[] palette = new int[1 + (data[pos[0]++] & 0xff)];
		for (int k = 1; k < palette.length; k++) {
			int rgb = (data[pos[0]] & 0xff) << 16 | (data[pos[0] + 1] & 0xff) << 8 | data[pos[0] + 2] & 0xff;
			pos[0] += 3;
			// A stored colour of 0 becomes 1, so only index 0 yields the transparent value 0.
			palette[k] = rgb == 0 ? 1 : rgb;
		}
		int[] xs = new int[count];
		int[] ys = new int[count];
		int[] widths = new int[count];
		int[] heights = new int[count];
		byte[][] pixels = new byte[count][];
		for (int k = 0; k < count; k++) {
			xs[k] = readShort(data, pos);
			ys[k] = readShort(data, pos);
			widths[k] = readShort(data, pos);
			heights[k] = readShort(data, pos);
			// Each frame holds width * height index bytes; a 4 by 3 frame reads 12. A short file
			// throws an index exception here or in readShort.
			pixels[k] = new byte[widths[k] * heights[k]];
			System.arraycopy(data, pos[0], pixels[k], 0, pixels[k].length);
			pos[0] += pixels[k].length;
		}
		// Each buffer is stored under both of its names; the font code reads the second set.
		SpriteOffsets.xOffsets = PaletteRed.reds = xs;
		SpriteYOffsets.yOffsets = PaletteAlpha.alphas = ys;
		SpriteBuffers.subWidths = PathSearch.scratchBuffer = widths;
		LoginNotice.subHeights = PendingLoginEntry.buffer = heights;
		SpritePalette.palette = ColorTable.colors = palette;
		SpritePixels.pixels = TaskRunner.buffers = pixels;
	}

	static int readShort(byte[] data, int[] pos) {
		// Big-endian and unsigned: the bytes 0x01 0x2C give 300.
		int value = (data[pos[0]] & 0xff) << 8 | data[pos[0] + 1] & 0xff;
		pos[0] += 2;
		return value;
	}

	/** The decoded frames as true-colour sprites. */
	static Sprite[] toSprites() {
		int count = SpriteData.count * 1661550193;
		Sprite[] sprites = new Sprite[count];
		for (int k = 0; k < count; k++) {
			int w = SpriteBuffers.subWidths[k];
			int h = LoginNotice.subHeights[k];
			int[] pixels = new int[w * h];
			byte[] indices = SpritePixels.pixels[k];
			for (int p = 0; p < pixels.length; p++) {
				// Indices are read unsigned; index 0 maps to palette entry 0, the transparent
				// value.
				pixels[p] = SpritePalette.palette[indices[p] & 0xff];
			}
			Sprite sprite = sprites[k] = new Sprite(pixels, w, h);
			// Every frame gets the file's full frame size; its offsets place it within that frame.
			sprite.fullWidth = SpriteData.width * -867682607;
			sprite.fullHeight = SpriteMetrics.height * 1177119463;
			sprite.offsetX = SpriteOffsets.xOffsets[k];
			sprite.offsetY = SpriteYOffsets.yOffsets[k];
		}
		return sprites;
	}
}
