package unnamed;

/**
 * Runs a client script at once with one int argument.
 */
public class ScriptRunner {
	static void run(int scriptId, int argument, int guard) {
		UpdateMessage event = new UpdateMessage();
		// The payload holds the script id first, then its single argument.
		event.payload = new Object[] { scriptId, argument };
		DecodeUtil.setLimits(event, 500000, 475000, guard);
	}
}
