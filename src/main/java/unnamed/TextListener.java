package unnamed;

/**
 * Listener of a RenderBuffer text field, fired when its text or its caret changes.
 */
public interface TextListener {

	/**
	 * One call covers both text and caret changes and does not say which.
	 */
	void fire(short guard);
}
