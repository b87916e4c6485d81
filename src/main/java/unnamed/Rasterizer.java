package unnamed;

/**
 * 3D rasterizer settings: the context (RenderContext.settings) with the texture provider, whose
 * textures are drawn at the current brightness.
 */
public class Rasterizer {

	/**
	 * The same object as RenderContext.settings, so changes here show there.
	 */
	public static RenderContext context = RenderContext.settings;

	public static void setTextureProvider(net.runelite.api.TextureProvider provider) {
		context.textureProvider = provider;
	}

	public static void setBrightness(double brightness) {
		context.textureProvider.setBrightness(brightness);
	}

	/** A colour as drawn at the current brightness: each channel raised to it, as the textures are. */
	static int shade(int rgb) {
		// Takes the provider's brightness as the gamma, so a texture provider must be set first.
		return RegionTile.adjust(rgb, context.textureProvider.getBrightness());
	}
}
