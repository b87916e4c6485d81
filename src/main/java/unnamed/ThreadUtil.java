/*
 * Static helpers for component lookup, sleeping and zeroing a vector. getCachedEntry splits a
 * packed id into a group from the high bits and a slot from the low 16 bits. It calls
 * ComponentStore.loadGroup when either level is missing, and returns null if that load fails. Both
 * sleep methods catch InterruptedException, so an interrupt cuts a sleep short without reaching
 * the caller.
 */
package unnamed;

public class ThreadUtil {
	static final int levelBits = 31;
	static final int maxEntries = 5000000;
	static final int levelCount = 30;

	public static ComponentNode getCachedEntry(ComponentStore mypRef, int packedId) {
		if (null == mypRef)
			mypRef.validateId(packedId);

		// Example: packedId 0x00030005 gives group 3 and slot 5, and the signed shift makes a
		// negative id give a negative group.
		int levelIdx = packedId >> 16;
		int slotIdx = '\uffff' & packedId;

		// After a successful load the lookup is repeated, and the slot may still hold null.
		if (null == mypRef.components[levelIdx] || null == mypRef.components[levelIdx][slotIdx])
			if (!mypRef.loadGroup(levelIdx, (byte) 125))
				return null;

		return mypRef.components[levelIdx][slotIdx];
	}

	ThreadUtil() throws Throwable {
		throw new Error();
	}

	public static final void sleepMillis(long millis) {
		if (millis <= 0L) {
			return;
		} else {
			// Durations that are a multiple of ten are slept in two parts.
			if (0L == millis % 10L) {
				// Example: 50 ms is slept as 49 and then 1, while 37 ms is slept in one call.
				long lead = millis - 1L;

				try {
					Thread.sleep(lead);
				} catch (InterruptedException e) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}

		}
	}

	public static void resetVelocity(Vector3 vertexPos) {
		if (vertexPos == null) {
			vertexPos.release();
		} else {
			vertexPos.z = 0.0F;
			vertexPos.y = 0.0F;
			vertexPos.x = 0.0F;
		}
	}

	/**
	 * Same split sleep as sleepMillis, including doing nothing for zero or negative durations.
	 */
	public static final void sleepMillisAlt(long millis) {
		if (millis <= 0L) {

		} else {
			if (0L == millis % 10L) {
				long lead = millis - 1L;

				try {
					Thread.sleep(lead);
				} catch (InterruptedException e) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}

		}
	}

}
