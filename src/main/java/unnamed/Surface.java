package unnamed;

/** A drawing surface; activeIndex (stored with -1865135969) is negative while it is not in use. */
public class Surface {

	/**
	 * Starts at 0 until set, a value that multiplying leaves 0.
	 */
	int activeIndex;
}
