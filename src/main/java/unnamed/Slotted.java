package unnamed;

/**
 * An element with an encoded slot index (read as index * 719315667).
 */
public class Slotted {

	/**
	 * Encoded: multiply by 719315667 to get the plain index.
	 */
	int index;
}
