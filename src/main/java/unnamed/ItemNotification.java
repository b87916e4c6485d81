package unnamed;

/**
 * The script event an ItemNotifier posts: the item and the handler it runs.
 */
public class ItemNotification extends UpdateMessage {
	void setItem(Item item, int guard) {
		this.item = item;
	}

	void setTarget(Object[] handler, int guard) {
		// The handler is kept in the inherited payload field.
		this.payload = handler;
	}
}
