package unnamed;

/**
 * How a player moves this frame, looked up by id from the update stream. DEFAULT is used when the
 * stream sends 127.
 */
public class MoveSpeed implements Identified {

	public static final MoveSpeed STATIONARY = new MoveSpeed(-1, 0);
	public static final MoveSpeed CRAWL = new MoveSpeed(0, 1);
	public static final MoveSpeed WALK = new MoveSpeed(1, 2);
	public static final MoveSpeed RUN = new MoveSpeed(2, 4);
	public static final MoveSpeed DEFAULT = WALK;

	final int id;
	/** Tiles covered per game tick. */
	final int tilesPerTick;

	MoveSpeed(int id, int tilesPerTick) {
		this.id = id;
		this.tilesPerTick = tilesPerTick;
	}

	public int getValueFor(int guard) {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
