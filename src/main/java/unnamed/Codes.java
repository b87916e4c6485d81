/*
 * Shared integer constants plus small static helpers for clamping, stream access and byte packing.
 */
package unnamed;

public class Codes {
    static final int CODE_A = 12;
    public static final int CODE_NONE = -2;
    public static final int CODE_B = 16;
    public static final int CODE_C = 8;
    static final int CODE_D = -3;
    public static final int CODE_ZERO = 0;

    Codes() throws Throwable {
        super();
        throw new Error();
    }

    public static int clampValue(SizedElement source, int lower) {
        // Adds half the scaled size to itself (100 gives 150), then caps the result and floors it
        // at lower.
        return Math.max(lower, Math.min(523068273 * source.size + (source.size * 523068273 >> 1), 1571966576));
    }

    public static DataStream getStream(StreamHolder stream) {
        return stream.stream;
    }

    public static int pack(int hi, int lo) {
        // pack(2, 5) is 517; lo is not masked, so values above 255 spill into the bits of hi.
        return (hi << 8) + lo;
    }

}
