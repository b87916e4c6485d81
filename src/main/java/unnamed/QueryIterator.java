package unnamed;

/**
 * Position in a query list: next is the index of the next result, list.size the count.
 */
public class QueryIterator {

	SizedElement list;

	/**
	 * Starts at 0; results remain while next is below the list's size.
	 */
	int next;
}
