package unnamed;

/** ThreadUtil's sleep under the name the load worker uses. */
public class TimeUtil extends ThreadHelper {
	/**
	 * Has no state of its own; construction only reaches ThreadHelper's.
	 */
	TimeUtil() throws Throwable {
		super();
	}
}
