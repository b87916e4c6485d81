package unnamed;

/**
 * Announces a client event to the host through its callbacks.
 */
public class EventDispatcher {

	static void dispatch(ClientEvents event, byte guard) {
		client instance = GameClient.clientInstance;
		// Before the client or its callbacks exist, the event is dropped.
		if (instance != null && instance.getCallbacks() != null) {
			instance.getCallbacks().post(event);
		}
	}
}
