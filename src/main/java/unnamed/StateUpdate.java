package unnamed;

/**
 * One record of a state update: read from a buffer, then applied to its StateTarget.
 */
public abstract class StateUpdate extends LinkedNode {

	/**
	 * A record is filled by its read methods before any apply method hands it to a target.
	 */
	abstract void readStateData(Buffer buffer);

	abstract void applyStateTo(StateTarget target);

	abstract void readState(Buffer buffer, int check);

	abstract void applyState(StateTarget target, int check);

	abstract void readStateFrom(Buffer buffer);

	abstract void applyStateData(StateTarget target);
}
