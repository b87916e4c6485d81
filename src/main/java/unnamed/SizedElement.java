package unnamed;

/**
 * An element with an encoded size.
 */
public class SizedElement {

	/**
	 * This is the encoded value, not the plain size; decode it before comparing or using it.
	 */
	int size;
}
