package unnamed;

/**
 * How a player moves this frame, looked up by id from the update stream. DEFAULT is used when the
 * stream sends 127.
 */
public class MoveSpeed implements Identified {

	public static final MoveSpeed STATIONARY = new MoveSpeed(0);
	public static final MoveSpeed CRAWL = new MoveSpeed(1);
	public static final MoveSpeed WALK = new MoveSpeed(2);
	public static final MoveSpeed RUN = new MoveSpeed(3);
	/**
	 * The WALK instance itself, not a fifth value; its id is 2.
	 */
	public static final MoveSpeed DEFAULT = WALK;

	final int id;

	MoveSpeed(int id) {
		this.id = id;
	}

	public int getValueFor(int guard) {
		return this.id;
	}

	public int getValue() {
		return this.id;
	}
}
