package unnamed;

/** The MoveSpeed values, for lookup by id. */
public class MoveSpeeds {

	public static MoveSpeed[] values(byte guard) {
		// A new array on each call, with each speed at the index of its id.
		return new MoveSpeed[] { MoveSpeed.STATIONARY, MoveSpeed.CRAWL, MoveSpeed.WALK, MoveSpeed.RUN };
	}
}
