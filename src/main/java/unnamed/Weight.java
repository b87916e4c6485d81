/*
 * A ValueSource holding a slot and a weight, with four shared constants; getCount and getValueAt
 * both return the weight and ignore any argument. Static helpers compute a curve's time span,
 * subtract two entries' values, and load Overlay definitions through a cache.
 */
package unnamed;

public class Weight implements ValueSource {
	@Override
	public int getValueAt(int uniqueId) {
		try {
			return -1429021695 * this.weight;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "uc.af(" + ')');
		}
	}

	static final Weight TYPE_THREE = new Weight(3, 2);

	@Override
	public int getCount() {
		return -1429021695 * this.weight;
	}

	final int weight;

	static final Weight TYPE_TEN = new Weight(1, 10);

	public static int computeDelta(FloatCurve curve) {
		if (curve == null) {
			curve.getKeyCount();
		}
		// Returns the span of the curve, last time minus first time; for example, times 10 and 40
		// give 30.
		return FloatCurve.getLastTime(curve, -1662963139) - FloatCurve.firstTimeOf(curve, (byte) 91);
	}

	final int slot;

	static final Weight TYPE_ZERO = new Weight(0, 3);

	public static int compareDeltas(Entry first, Entry second) {
		return first.value * -1135457307 - -1135457307 * second.value;
	}

	public static Overlay loadCached(int id, int guard) {
		try {
			Overlay cached = (Overlay) Overlay.cache.get(id);
			if (null != cached) {
				if (guard >= 970242206) {
					throw new IllegalStateException();
				}

				return cached;
			} else if (null == Overlay.archive) {
				if (guard >= 970242206) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				// Reached only on a cache miss with an archive set; with no archive, null is
				// returned and nothing is cached.
				byte[] data = Archive.readFile(Overlay.archive, 3, id, (byte) 0);
				Overlay overlay = new Overlay();
				if (data != null) {
					Overlay.decode(overlay, new BitReader(data), 79926931);
				}

				// The overlay is cached even when no data was read, so later lookups for this id
				// return the empty overlay without reading the archive again.
				Overlay.cache.put(overlay, id);
				return overlay;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "uc.aw(" + ')');
		}
	}

	public static final int MAX_SIZE = 27;

	public static final int NONE_VALUE = 0;

	Weight(int slot, int weight) {
		this.slot = -1237449331 * slot;
		this.weight = 1111303169 * weight;
	}

	static final Weight TYPE_TWO = new Weight(2, 1);
}
