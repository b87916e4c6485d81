package unnamed;

/** Hands out vectors, reusing one from Vector3's pool when there is one. */
public class VectorFactory {

	public static Vector3 create(float x, float y, float z, int guard) {
		// Locked on the pool, so the size check and the take act as one step.
		synchronized (Vector3.pool) {
			if (Vector3.poolSize * -275683013 == 0) {
				return new Vector3(x, y, z);
			}
			// Shrinks the pool size first, then takes the vector at the new size.
			Vector3 vector = Vector3.pool[(Vector3.poolSize -= 1874954227) * -275683013];
			vector.set(x, y, z, guard);
			return vector;
		}
	}
}
