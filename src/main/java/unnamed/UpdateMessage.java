package unnamed;

/**
 * A script event: the handler to run (payload: script id first, then its arguments) and the
 * component it runs for. Run by DecodeUtil.setLimits when the Dispatcher flushes.
 */
public class UpdateMessage {
	// Players in the world the last world list reported, read as playerCount * -246449449.
	static int playerCount;

	Item item;

	Object[] payload;

	void setComponent(ComponentNode component, int guard) {
		// Any ComponentNode is accepted; the payload is set apart through setEntries.
		this.item = component;
	}

	void setEntries(Object[] entries, int guard) {
		// Keeps the caller's array rather than a copy, so later writes show here.
		this.payload = entries;
	}
}
