package unnamed;

/**
 * Owner of a state that reports whether it is ready.
 */
public class StateOwner {

	interface State {
		boolean isReady();
	}

	/**
	 * Null until assigned, so isReady cannot be called through it before then.
	 */
	State state;
}
