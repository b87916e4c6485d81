package unnamed;

/**
 * The time this client session started, kept scaled like Clock values.
 */
public class Session {

	/**
	 * The product wraps in long arithmetic, so the raw field is not a readable time.
	 */
	static long startTime = System.currentTimeMillis() * 6369592032176831047L;
}
