package unnamed;

/**
 * What a REST query yields instead of a response when the request failed.
 */
public class ErrorResult {

	final String message;

	public ErrorResult(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		// The failure message itself, so printing the result shows the error.
		return this.message;
	}
}
