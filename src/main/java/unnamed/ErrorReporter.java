package unnamed;

/** The exception wrapper with the error report, under another name. */
public class ErrorReporter extends Logger {
	/**
	 * Passes the cause and tag to Logger unchanged.
	 */
	ErrorReporter(Throwable wrapped, String tag) {
		super(wrapped, tag);
	}
}
