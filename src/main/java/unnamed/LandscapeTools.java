/*
 * Static-only helpers for the landscape. getCachedLoc looks up a cached item by id and, given an
 * index other than -1, returns one of its children. sampleHeight mixes three noise octaves into a
 * height clamped to 10..60.
 */
package unnamed;

public final class LandscapeTools {
	static final int MAX_DEPTH = 31;
	
	static final int HEIGHT_LIMIT = 50;
	static final int MIN_DEPTH = 20;
	public static final int MAX_SIZE = 99;

	static int counter;
	
	static final int PADDING = 3;

	/**
	 * Throws on construction, so no instance is ever made.
	 */
	LandscapeTools() throws Throwable {
		throw new Error();
	}

	public static Item getCachedLoc(ComponentStore cache, int id, int debug) {
		if (cache == null) {
			return ThreadUtil.getCachedEntry(cache, id);
		}

		Item cachedLoc = ThreadUtil.getCachedEntry(cache, id);
		// An index of -1 selects the parent item itself.
		if (-1 == debug) {
			return cachedLoc;
		}

		if (cachedLoc != null && cachedLoc.children != null) {
			// Returns null instead of throwing when the index is at or beyond the child count.
			return debug < cachedLoc.children.length ? cachedLoc.children[debug] : null;
		}

		return null;
	}

	static final int sampleHeight(int x, int y, int flag) {
		try {
			// Three samples at scales 4, 2 and 1, each centred by subtracting 128, with weights 1,
			// 1/2 and 1/4, summed, times 0.3, plus 35. If all three return 128 the result is 35;
			// if all return 255, 127+63+31=221, 221*0.3 truncates to 66, and 101 is clamped to 60.
			int interpolated = 35 + (int) ((InterpolationUtil.interpolate(x + 45365, y + 91923, 4,
					2006321818) - 128 + (InterpolationUtil.interpolate(10294 + x, y + 37821, 2, 2086110929)
							- 128 >> 1) + (InterpolationUtil.interpolate(x, y, 1, 1924766467) - 128 >> 2))
					* 0.3D);
			if (interpolated < 10) {
				if (flag != 766296674) {
					throw new IllegalStateException();
				}

				interpolated = 10;
			} else if (interpolated > 60) {
				if (flag != 766296674) {
					throw new IllegalStateException();
				}

				interpolated = 60;
			}

			return interpolated;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rd.ar(" + ')');
		}
	}
}
