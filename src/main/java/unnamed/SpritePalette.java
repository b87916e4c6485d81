package unnamed;

/** Palette of the last decoded sprite file. */
public class SpritePalette {

	/**
	 * Entry 0 stays 0 for transparent; decode turns every other 0 into 1.
	 */
	public static int[] palette;
}
