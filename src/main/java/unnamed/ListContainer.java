package unnamed;

/**
 * Holds an ObjectList; EntryLoader.itemsOf hands out its items.
 */
public class ListContainer {

	/**
	 * final, so the container always hands out the same ObjectList.
	 */
	final ObjectList contents = new ObjectList();
}
