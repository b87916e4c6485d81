package unnamed;

/**
 * Receives the events of one item.
 */
public interface ItemListener {
	/**
	 * The action code is a short, so it must fit in -32768..32767.
	 */
	void onEvent(short action);

	void notifyChanged();

	void flush();
}
