package unnamed;

/**
 * Refreshes what it shows from the current data.
 */
public interface RefreshListener {
	void refresh(int guard);
}
