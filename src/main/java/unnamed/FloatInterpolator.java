package unnamed;

/** Blends pixels toward an underlay: its lightness and hue override are the write masks. */
public class FloatInterpolator {

	/**
	 * Public and never set by this class; callers assign the underlay.
	 */
	public FloorUnderlay secondaryRgb;
}
