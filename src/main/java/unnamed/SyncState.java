package unnamed;

/** Raised while a player update frame is being read. */
public class SyncState {

	/**
	 * Static, so one flag covers every reader; false until set.
	 */
	static boolean syncing;
}
