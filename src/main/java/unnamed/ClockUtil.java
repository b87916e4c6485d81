/*
 * A process-wide millisecond clock that does not run backwards, plus a pooled source of Vector3
 * copies. The three clock methods share the static lastTime and timeOffset fields and are
 * synchronized on the class, so calls through any of them draw from one offset. obtainPooled holds
 * Vector3.pool's lock while it takes a pooled vector, and allocates a fresh copy when the pool is
 * empty.
 */
package unnamed;

import java.util.List;

public final class ClockUtil {

	static List cachedList;
	static long timeOffset;
	static long lastTime;
	static final int cacheSize = 8;
	static CacheLoader3 cacheStore;

	/**
	 * The pool slot at the adjusted size is filled from template inside the lock, and that same
	 * slot is the one returned.
	 */
	public static Vector3 obtainPooled(Vector3 template, int guard) {
		try {
			Vector3 pooled;
			synchronized (Vector3.pool) {
				if (0 == Vector3.poolSize * -275683013) {
					// With an empty pool, a guard equal to this constant throws, and any other
					// value gets a new copy of template.
					if (guard == 1933017576) {
						throw new IllegalStateException();
					}
					return new Vector3(template);
				} else {
					Vector3.setFrom(Vector3.pool[(Vector3.poolSize -= 1874954227) * -275683013], template, -452990603);
					pooled = Vector3.pool[-275683013 * Vector3.poolSize];
				}
			}
			Vector3 result = pooled;
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ms.aw(" + ')');
		}
	}

	public static final synchronized long monotonicMillis() {
		long wallClock = System.currentTimeMillis();
		// A backwards jump of the wall clock is added to the offset so the result never decreases.
		if (wallClock < 8593797756653973077L * lastTime) {
			// Example: a previous reading of 1000 ms and a current one of 900 ms grow the offset
			// by 100 ms, so the result stays at its earlier value instead of dropping by 100.
			timeOffset += 3550311932947772035L * (8593797756653973077L * lastTime - wallClock);
		}

		// The raw wall-clock reading is stored, not the adjusted result, so the next comparison
		// measures against the real clock.
		lastTime = 1512306343793843965L * wallClock;
		return 1862171730385611819L * timeOffset + wallClock;
	}

	/** Duplicate of monotonicMillis. */
	public static final synchronized long monotonicMillisAlt() {
		// Reads and writes the same lastTime and timeOffset as monotonicMillis, so mixing calls to
		// both still gives one non-decreasing sequence.
		long wallClock = System.currentTimeMillis();
		if (wallClock < 8593797756653973077L * lastTime) {
			timeOffset += 3550311932947772035L * (8593797756653973077L * lastTime - wallClock);
		}
		lastTime = 1512306343793843965L * wallClock;
		return 1862171730385611819L * timeOffset + wallClock;
	}

	ClockUtil() throws Throwable {
		throw new Error();
	}

	/** Duplicate of monotonicMillis. */
	public static final synchronized long monotonicMillisCopy() {
		// Shares its clock state with the other two clock methods in the same way.
		long wallClock = System.currentTimeMillis();
		if (wallClock < 8593797756653973077L * lastTime) {
			timeOffset += 3550311932947772035L * (8593797756653973077L * lastTime - wallClock);
		}
		lastTime = 1512306343793843965L * wallClock;
		return 1862171730385611819L * timeOffset + wallClock;
	}
}
