package unnamed;

/**
 * Phase of a ClientState: DEFAULT until an update is requested, then PENDING.
 */
public enum Phases {
	/**
	 * The starting phase, before any update is requested.
	 */
	DEFAULT,
	PENDING
}
