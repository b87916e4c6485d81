package unnamed;

/**
 * An object array list; MapBuffer.getArray hands out its backing array.
 */
public class ObjectArrayList {

	/**
	 * Handed out as is, so writes through the array change this list.
	 */
	Object[] elements;
}
