package unnamed;

/** Pooled byte arrays of 100, 5000, 10000 and 30000 bytes, their counts and their lock. */
public class BufferPoolState {
	/**
	 * Guards every count and array in this class.
	 */
	public static final Object lock = new Object();
	// Counts are kept multiplied, as BufferPool reads them.
	static int smallCount = 0;
	static int mediumCount = 0;
	static int largeCount = 0;
	static int hugeCount = 0;
	/**
	 * The array sizes cap each tier: 256, 64, 32 and 16 arrays.
	 */
	static byte[][] smallBuffers = new byte[256][];
	static byte[][] mediumBuffers = new byte[64][];
	static byte[][] largeBuffers = new byte[32][];
	static byte[][] hugeBuffers = new byte[16][];
	// Sizes of the extra tiers, whose arrays and counts are AltBufferStore and AltBufferCounts.
	static int[] extraSizes;
}
