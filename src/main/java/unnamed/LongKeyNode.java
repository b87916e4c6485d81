package unnamed;

public class LongKeyNode extends LinkedNode {

	public long	key;

	// returns the object to the shared pool while there is room
	public static void recycle(PooledObject object) {
		if (object == null) {
			object.release();
		} else {
			synchronized (PooledObject.pool) {
				// When the pool is already at capacity, the object is simply not stored.
				if (PoolState.size * -822907755 < PooledObject.capacity * -1197267316) {
					PooledObject.pool[(PoolState.size += 1041891005) * -822907755 - 1] = object;
				}
			}
		}
	}

	public LongKeyNode(long key) {
		this.key = key;

	}
}
