package unnamed;

/** Per-frame x offsets of the last decoded sprite file, as the font loader reads them. */
public class PaletteRed {

	/**
	 * Overwritten by each decode; read it before decoding another file.
	 */
	public static int[] reds;
}
