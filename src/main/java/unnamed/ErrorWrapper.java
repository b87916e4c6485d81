package unnamed;

/** The exception wrapper under the name most files use; wrap is ExceptionWrapper's. */
public class ErrorWrapper extends ExceptionWrapper {
	/**
	 * The cause and first tag go to ExceptionWrapper; later tags come from wrap.
	 */
	ErrorWrapper(Throwable wrapped, String tag) {
		super(wrapped, tag);
	}
}
