package unnamed;

/** An object kept for reuse in a shared pool of limited capacity (see LongKeyNode.recycle). */
public class PooledObject {
	/**
	 * At most 64 objects can be kept; the array does not grow.
	 */
	static PooledObject[] pool = new PooledObject[64];
	static int capacity;

	// Hands this object back to the pool.
	public void release() {
		LongKeyNode.recycle(this);
	}
}
