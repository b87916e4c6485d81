package unnamed;

/** The size of the thing a hint arrow points at (stored with 1729580967 and 1702910631). */
public class HintTarget {

	int width;
	int height;
}
