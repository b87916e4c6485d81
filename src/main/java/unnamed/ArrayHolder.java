package unnamed;

/**
 * Holds two arrays whose lengths LinkedNodeList.lengthOf and Kind.countEntries read; a null array
 * counts as empty.
 */
public class ArrayHolder {

	/**
	 * A null array counts as length 0 for both readers.
	 */
	Object[] items;

	Object[] values;
}
