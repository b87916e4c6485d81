package unnamed;

/**
 * Static forms of a LinkedNodeList cursor walk: head starts it, next continues it.
 */
public class ListUtil {

	public static LinkedNode head(LinkedNodeList list) {
		return list.peekFirst();
	}

	public static LinkedNode next(LinkedNodeList list) {
		// Removes the head it returns, so walking with next empties the list.
		return list.pollFirst();
	}
}
