package unnamed;

/** How many arrays each extra tier of BufferPool holds. */
public class AltBufferCounts {
	/**
	 * One count per extra tier, in the order of BufferPoolState.extraSizes.
	 */
	static int[] counts;
}
