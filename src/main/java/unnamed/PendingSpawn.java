package unnamed;

/**
 * A timed change of the object at one tile of a world view: what to place (id, orientation,
 * shape, read as id * -1768533279, orientation * -857369257, shape * 954740903), from which cycle
 * to which (endCycle read as endCycle * 316804587, -1 for good), and what stood there before so it
 * can be put back. Keyed by plane (read as plane * -1807644487), x (* -1300241925), y
 * (* 1520132353) and type, the object's layer (* 173220327).
 */
public class PendingSpawn extends LinkedNode {

	public int plane;
	public int x;
	public int y;
	public int type;
	public int status;
	public int id;
	public int orientation;
	public int shape;
	public int startCycle;
	public int endCycle;
	public int delay;
	/**
	 * Starts at -1 until the object that stood at the tile is recorded.
	 */
	public int previousId = -1;
	public int previousOrientation;
	public int previousShape;
	public String[] actions;

	/** The change waits delay more cycles before it applies; -1 once it stands. */
	public static void setDelay(PendingSpawn spawn, int delay, int guard) {
		spawn.delay = delay;
	}

	public void setActions(String[] actions, int guard) {
		// Keeps a copy, so later changes to the caller's array do not reach this spawn; null stays
		// null.
		this.actions = actions == null ? null : actions.clone();
	}
}
