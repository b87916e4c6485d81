package unnamed;

/**
 * A model override: replacement model ids, colours and textures, and whether they replace the
 * actor's own parts or add to them. serial tells overrides apart. blend is the cosine
 * interpolation the terrain noise uses.
 */
public class AnimationFrame {

	final long serial;
	final int[] models;
	final short[] colors;
	final short[] textures;
	final boolean replace;

	public AnimationFrame(long serial, int[] models, short[] colors, short[] textures, boolean replace) {
		this.serial = serial;
		this.models = models;
		this.colors = colors;
		this.textures = textures;
		this.replace = replace;
	}

	public short[] getValues(int guard) {
		// The colors array itself, not a copy; changes to it reach the override.
		return this.colors;
	}

	public short[] getDefaultValues(byte guard) {
		return this.colors;
	}

	/** Blends a into b by offset out of scale, easing in and out along a cosine. */
	public static int blend(int a, int b, int offset, int scale, byte guard) {
		// The shift binds looser than the minus, so this is (65536 - cos) halved. The index runs 0
		// to 1024 as offset runs 0 to scale, so offset stays within 0..scale and scale must not be
		// 0.
		int weight = 65536 - AngleMath.COS_TABLE[offset * 1024 / scale] >> 1;
		// Weights are out of 65536; with weight 65536, a or b of 32768 or more in size overflows
		// the product.
		return (a * (65536 - weight) >> 16) + (b * weight >> 16);
	}
}
