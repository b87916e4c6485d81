package unnamed;

/** How many objects PooledObject.pool holds (multiplied, as LongKeyNode.recycle reads it). */
public class PoolState {
	/**
	 * Zero in both scaled and plain form, so the pool starts empty.
	 */
	static int size;
}
