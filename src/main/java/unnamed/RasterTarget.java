package unnamed;

/** A span target: the 3D clip it is drawn under, and whether textures are filtered. */
public class RasterTarget {

	/**
	 * Shares the one RenderContext.settings object, not a copy.
	 */
	RenderContext clip = RenderContext.settings;

	boolean filtered;
}
