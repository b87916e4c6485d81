package unnamed;

/**
 * Events the client itself announces to the host (through EventDispatcher).
 */
public class ClientEvents {

	static final ClientEvents loadComplete = new ClientEvents("loadComplete");

	final String name;

	ClientEvents(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// toString gives the event name, for example "loadComplete".
		return this.name;
	}
}
