package unnamed;

/**
 * A texture: the sprite it is made from (fileId), its average colour (size), whether it is opaque
 * (flag) and how it scrolls (usage: 0 still, 1 down, 2 left, 3 up, 4 right, speed pixels a cycle).
 * pixels is square and filled by tryLoad; dirty marks a texture used since the last flush.
 * Decoded from: sprite id (2 bytes), average colour (4 bytes), opaque byte, scroll direction byte,
 * scroll speed byte.
 */
public class Texture extends LinkedNode implements net.runelite.api.Texture {

	public int fileId;
	public int size;
	public boolean flag;
	public int usage;
	int speed;
	public int[] pixels;
	public boolean dirty;

	public Texture(Buffer2 buffer) {
		// Fields are read in the byte layout's order; reading them out of order misparses the rest
		// of the record.
		this.fileId = buffer.readUnsignedShort(0);
		this.size = buffer.readInt(1358414633);
		// Only a byte of exactly 1 counts as opaque.
		this.flag = buffer.readUnsignedByte((byte) 0) == 1;
		this.usage = buffer.readUnsignedByte((byte) 0);
		this.speed = buffer.readUnsignedByte((byte) 0);
	}

	/** Builds the pixels from the sprite, brightened by the gamma; false while the sprite is missing. */
	public boolean tryLoad(double brightness, int seed, Archive archive) {
		Sprite[] sprites = InsertResult.loadSprites(archive, this.fileId, 0, seed);
		if (sprites == null || sprites.length == 0 || sprites[0] == null) {
			return false;
		}
		Sprite sprite = sprites[0];
		// A non-square sprite is padded out to a square; cells beyond the sprite stay 0.
		int side = Math.max(sprite.width, sprite.height);
		this.pixels = new int[side * side];
		for (int y = 0; y < sprite.height; y++) {
			for (int x = 0; x < sprite.width; x++) {
				int rgb = sprite.pixels[y * sprite.width + x];
				// Each channel becomes (c/256)^brightness*256. For example, 128 at brightness 0.8
				// gives 147, so values below 1 brighten. Alpha bits are dropped.
				int r = (int) (Math.pow((rgb >> 16 & 0xff) / 256.0D, brightness) * 256.0D);
				int g = (int) (Math.pow((rgb >> 8 & 0xff) / 256.0D, brightness) * 256.0D);
				int b = (int) (Math.pow((rgb & 0xff) / 256.0D, brightness) * 256.0D);
				int shaded = r << 16 | g << 8 | b;
				this.pixels[y * side + x] = shaded;
			}
		}
		return true;
	}

	public void release() {
		// flush skips a released texture, and tryLoad must run again before it draws.
		this.pixels = null;
	}

	/** Scrolls a loaded texture by cycles steps of its speed, in its direction. */
	public static void flush(Texture texture, int cycles) {
		if (texture.pixels == null || texture.usage == 0) {
			return;
		}
		// tryLoad makes pixels side*side, so the root is exact.
		int side = (int) Math.sqrt(texture.pixels.length);
		// The step wraps at the side: side 128, speed 2 and 70 cycles give step 12.
		int step = Math.floorMod(cycles * texture.speed, side);
		int dx = texture.usage == 2 ? step : texture.usage == 4 ? -step : 0;
		// Each call shifts the current pixels, so shifts add up across calls. Usage values other
		// than 1 to 4 copy unchanged.
		int dy = texture.usage == 1 ? -step : texture.usage == 3 ? step : 0;
		int[] moved = new int[texture.pixels.length];
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				moved[y * side + x] = texture.pixels[Math.floorMod(y + dy, side) * side + Math.floorMod(x + dx, side)];
			}
		}
		texture.pixels = moved;
	}
}
