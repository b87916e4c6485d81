/*
 * Hands out byte arrays from stacks of recycled buffers in fixed tiers of 100, 5000, 10000 and
 * 30000 bytes, plus optional extra tiers, and allocates a new array when no pooled buffer fits.
 * Every pool read and write in getBuffer happens under BufferPoolState.lock. In each tier the
 * count marks the next free slot. A separate helper records how long a stopwatch entry has run.
 */
package unnamed;

public class BufferPool {
    static final int POOL_LIMIT = 7680;
    public static final int FLAG_NONE = 0;

    public static void updateTimestamp(Stopwatch entry) {
        // When the scaled start time equals -1, the entry is left untouched and elapsed keeps its
        // last value.
        if (-8444671973689126785L * entry.startTime == -1L) {
            return;
        }
        // Elapsed is the NameUtil.now reading minus the scaled start time, scaled again for
        // storage, and startTime is then overwritten with a fixed constant.
        entry.elapsed = (NameUtil.now(-1682751225) - entry.startTime * -8444671973689126785L) * 2487207847207710953L;
        entry.startTime = -2767566149330644863L;
    }

    public static byte[] getBuffer(int size, boolean exact, int token) {
        try {
            synchronized (BufferPoolState.lock) {
                // calls with an unexpected token are rejected before any pool is touched
                if (token != 1862088618) {
                    throw new IllegalStateException();
                }
                // A request matches a tier when its size equals the tier size, or when it is
                // smaller and exact is set. For example, size 80 with exact true can get a
                // 100-byte buffer, while size 80 with exact false skips every fixed tier.
                if (100 == size || (size < 100 && exact)) {
                    if (BufferPoolState.smallCount * -590896119 > 0) {
                        // The count is decremented first so that it indexes the top buffer, and
                        // that slot is then cleared so the pool no longer holds the array it hands
                        // out.
                        byte[] buf = BufferPoolState.smallBuffers[(BufferPoolState.smallCount -= -934598087) * -590896119];
                        BufferPoolState.smallBuffers[-590896119 * BufferPoolState.smallCount] = null;
                        return buf;
                    }
                }
                if (5000 == size || (size < 5000 && exact)) {
                    if (121384753 * BufferPoolState.mediumCount > 0) {
                        byte[] buf = BufferPoolState.mediumBuffers[(BufferPoolState.mediumCount -= -1345271343) * 121384753];
                        BufferPoolState.mediumBuffers[BufferPoolState.mediumCount * 121384753] = null;
                        return buf;
                    }
                }
                if (10000 == size || (size < 10000 && exact)) {
                    if (1234378733 * BufferPoolState.largeCount > 0) {
                        byte[] buf = BufferPoolState.largeBuffers[(BufferPoolState.largeCount -= -534899227) * 1234378733];
                        BufferPoolState.largeBuffers[1234378733 * BufferPoolState.largeCount] = null;
                        return buf;
                    }
                }
                if (30000 == size || (size < 30000 && exact)) {
                    if (-1130222243 * BufferPoolState.hugeCount > 0) {
                        byte[] buf = BufferPoolState.hugeBuffers[(BufferPoolState.hugeCount -= 1192595189) * -1130222243];
                        BufferPoolState.hugeBuffers[BufferPoolState.hugeCount * -1130222243] = null;
                        return buf;
                    }
                }
                // Extra tiers are searched in extraSizes order with the same size rule, using
                // per-index stacks in AltBufferStore and counts in AltBufferCounts.
                if (null != AltBufferStore.arrays) {
                    for (int index = 0; index < BufferPoolState.extraSizes.length; index += 1) {
                        if (BufferPoolState.extraSizes[index] == size || (size < BufferPoolState.extraSizes[index] && exact)) {
                            if (AltBufferCounts.counts[index] > 0) {
                                byte[] buf = AltBufferStore.arrays[index][--AltBufferCounts.counts[index]];
                                AltBufferStore.arrays[index][AltBufferCounts.counts[index]] = null;
                                return buf;
                            }
                        }
                    }
                }
                // With exact set and nothing pooled, the first extra tier that is large enough and
                // whose stack is not full gives a new array of that tier's size, not of the
                // requested size.
                if (exact && null != BufferPoolState.extraSizes) {
                    for (int index = 0; index < BufferPoolState.extraSizes.length; index += 1) {
                        if (size <= BufferPoolState.extraSizes[index] && AltBufferCounts.counts[index] < AltBufferStore.arrays[index].length) {
                            return new byte[BufferPoolState.extraSizes[index]];
                        }
                    }
                }
            }
            // Reached when nothing matched: the array has exactly the requested length and is
            // allocated after the lock is released.
            return new byte[size];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pp.af(" + ')');
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    BufferPool() throws Throwable {
        super();
        throw new Error();
    }

}
