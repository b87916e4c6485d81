package unnamed;

/** The texture cache the rasterizer draws from, built during start-up. */
public class TextureHolder {

	/**
	 * Static, so every rasterizer call reads the same cache.
	 */
	static TextureCache provider;
}
