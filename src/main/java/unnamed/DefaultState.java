package unnamed;

/**
 * The component the script ops act on when a script names none: the one its event runs for.
 */
public class DefaultState {
	/**
	 * Set by DecodeUtil.setLimits before each event's script; not cleared after it.
	 */
	static ComponentNode node;
}
