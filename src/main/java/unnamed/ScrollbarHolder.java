package unnamed;

/** Holds the scrollbar sprites. */
public class ScrollbarHolder {

	/**
	 * A shared static array, null until something assigns it.
	 */
	public static Sprite[] scrollbars;
}
