package unnamed;

/** The arrays of BufferPool's extra tiers, one row a size of BufferPoolState.extraSizes. */
public class AltBufferStore {
	/**
	 * One row per extra tier, holding up to that tier's AltBufferCounts.counts arrays.
	 */
	static byte[][][] arrays;
}
