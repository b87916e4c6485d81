package unnamed;

/** Holds the small font. */
public class FontHolder {

	/**
	 * Null until assigned.
	 */
	public static Font smallFont;
}
