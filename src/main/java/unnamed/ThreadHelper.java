package unnamed;

/** ThreadUtil's sleep under the name the frame timer and script states use. */
public class ThreadHelper extends ThreadUtil {
	ThreadHelper() throws Throwable {
		super();
	}

	/**
	 * Passes straight to sleepMillis; millis is not checked here.
	 */
	public static void sleep(long millis) {
		sleepMillis(millis);
	}
}
