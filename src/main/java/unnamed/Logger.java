package unnamed;

/** Reports a caught exception, with an optional message, to standard error. */
public class Logger extends ExceptionWrapper {
	Logger(Throwable wrapped, String tag) {
		super(wrapped, tag);
	}

	/**
	 * Either argument may be null and is then skipped; the message prints before the stack trace.
	 */
	public static void report(String message, Throwable error, int guard) {
		if (message != null) {
			System.err.println(message);
		}
		if (error != null) {
			error.printStackTrace();
		}
	}
}
