package unnamed;

/** Sine and cosine of 2048 steps a turn, scaled by 65536: RenderContext's tables. */
public class TrigTables {
	/**
	 * These are the same arrays as RenderContext's, so a write shows in both.
	 */
	public static final int[] sinTable = RenderContext.sine;
	public static final int[] cosTable = RenderContext.cosine;
}
