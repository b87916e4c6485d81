package unnamed;

/**
 * The curves of one skeletal animation: curves[group][channel] gives a group's value over the
 * frames (channels 6 to 8 are the x, y and z translation), over the skeleton in config.
 * transformIndex (read as transformIndex * -350862765) picks the group's base transform.
 */
public class EffectSet {

	/**
	 * The skeleton whose groups the curves animate.
	 */
	public ConfigEntry config;
	public FloatCurve[][] curves;
	public int transformIndex;
}
