package unnamed;

/**
 * One request in AsyncLoader's queue: its kind (stored scrambled), argument and target, and what
 * the worker left: the result and a status of 0 (pending), 1 (done) or 2 (failed).
 */
public class AsyncRequest {

	AsyncRequest next;

	/**
	 * Volatile, so the requesting thread sees the worker's writes of status and result.
	 */
	public volatile int status = 0;

	/**
	 * Kept scrambled; readers must unscramble it before comparing kinds.
	 */
	int type;

	public int argument;

	public volatile Object result;

	Object target;
}
