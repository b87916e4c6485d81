/*
 * Holds a request-clearing hook and a bilinear noise sampler. interpolate splits each coordinate
 * into a cell index and an offset within that cell. It then samples
 * CacheReset.computeSmoothedNoise at the cell's four corners and blends them with
 * AnimationFrame.blend, first along x and then along y.
 */
package unnamed;

public class InterpolationUtil {

	public static final int MAX_MASK = 8388607;
	static final int SHIFT_A = 34;
	public static final int SHIFT = 8;
	static final int MASK = 8388607;
	static final int LIMIT = 50;

	/**
	 * Reads request.entryId for the root widget before clearing request.payload, stamps
	 * client.requestCycle from the cycle counter, marks ReworldMapState dirty and returns true.
	 */
	public static boolean clearRequest(client worldId, NetworkSender request) {
		if (null == worldId) {
			worldId.getActiveMidiRequests();
		}

		if (null != CacheReset.rootWidget) {
			FriendsChat.readMemberEntry(CacheReset.rootWidget, request.entryId, -1961537479);
		}

		client.requestCycle = -1701810978 * client.cycleCounter;
		ReworldMapState.dirty = true;
		request.payload = null;
		return true;
	}

	static final int interpolate(int xIn, int yIn, int scale, int param_3) {
		try {
			// The mask scale - 1 yields the offset within a cell only when scale is a power of
			// two; for example, xIn 37 with scale 16 gives cell 2 and offset 5.
			int cellX = xIn / scale;
			int a = xIn & scale - 1;
			int cellY = yIn / scale;
			int b = yIn & scale - 1;

			int q00 = CacheReset.computeSmoothedNoise(cellX, cellY, 1201012857);
			int q10 = CacheReset.computeSmoothedNoise(cellX + 1, cellY, 674219772);
			int q01 = CacheReset.computeSmoothedNoise(cellX, cellY + 1, -400496384);
			int q11 = CacheReset.computeSmoothedNoise(1 + cellX, cellY + 1, -1735484339);

			// Both rows use the same x offset, and the final y blend between them mixes all four
			// corners.
			int x0 = AnimationFrame.blend(q00, q10, a, scale, (byte) -56);
			int x1 = AnimationFrame.blend(q01, q11, a, scale, (byte) 52);

			return AnimationFrame.blend(x0, x1, b, scale, (byte) 99);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mz.ae(" + ')');
		}
	}

	InterpolationUtil() throws Throwable {
		throw new Error();
	}
}
