package unnamed;

/**
 * A piece of client state that asks to be refreshed: update records the reason and marks it
 * pending; reset clears it back to the default phase.
 */
public class ClientState {

	static ClientState current = new ClientState();

	Phases state = Phases.DEFAULT;

	int reason;

	void update(int reason) {
		// reason is set before the state turns pending, so a pending state always has its reason.
		this.reason = reason;
		this.state = Phases.PENDING;
	}

	void reset() {
		this.reason = 0;
		this.state = Phases.DEFAULT;
	}
}
