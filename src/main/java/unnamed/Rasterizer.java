package unnamed;

/**
 * 3D rasterizer settings: the context (RenderContext.settings) with the texture provider, and the
 * colour table for 16-bit HSL colours (6 bits hue, 3 bits saturation, 7 bits lightness) at the
 * current brightness (an exponent; lower is brighter).
 */
public class Rasterizer {

	public static RenderContext context = RenderContext.settings;

	public static final int[] colorPalette = new int[65536];

	public static void setTextureProvider(net.runelite.api.TextureProvider provider) {
		context.textureProvider = provider;
	}

	public static void setBrightness(double brightness) {
		for (int hsl = 0; hsl < 65536; hsl++) {
			float hue = (hsl >> 10 & 0x3f) / 64.0F + 1 / 128.0F;
			double saturation = (hsl >> 7 & 0x7) / 8.0 + 1 / 16.0;
			double lightness = (hsl & 0x7f) / 128.0;
			int rgb = ColorUtil.hslToRgb(hue, saturation, lightness);
			int r = (int) (Math.pow((rgb >> 16 & 0xff) / 256.0, brightness) * 256);
			int g = (int) (Math.pow((rgb >> 8 & 0xff) / 256.0, brightness) * 256);
			int b = (int) (Math.pow((rgb & 0xff) / 256.0, brightness) * 256);
			colorPalette[hsl] = Math.max(1, r << 16 | g << 8 | b);
		}
	}
}
