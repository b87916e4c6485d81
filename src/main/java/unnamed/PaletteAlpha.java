package unnamed;

/** Per-frame y offsets of the last decoded sprite file, as the font loader reads them. */
public class PaletteAlpha {

	/**
	 * Overwritten by each decode; read it before decoding another file.
	 */
	public static int[] alphas;
}
