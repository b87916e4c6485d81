package unnamed;

/**
 * The int stack's size, read as intStackSize * -1006641339 and moved in steps of 2011880333; and
 * the per-column hue blend used while a map loads.
 */
public class StackCounter {
	/**
	 * Zero in either form, since 0 times any multiplier stays 0.
	 */
	static int intStackSize = 0;

	static int[] blendHue;
}
