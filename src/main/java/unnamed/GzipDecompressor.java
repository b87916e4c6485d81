/*
 * Unpacks gzip data held in a BitReader into a caller-supplied byte array, using one raw Inflater
 * that is created on first use and reset after every call. Each decompress method checks the two
 * gzip signature bytes at the reader's decoded offset, skips the fixed 10-byte header, leaves out
 * the 8-byte trailer and inflates the rest; any other input ends in a RuntimeException. Two static
 * helpers check whether a CacheIndex entry exists and point an IndexEntry at a new index.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecompressor {

    /**
     * Created with nowrap set, because the header and trailer are skipped by hand rather than
     * parsed by the Inflater.
     */
    Inflater inflater;

    public static boolean isEntryPresent(CacheIndex cache, int entry) {
        // Returns false for a missing entries array, a negative entry, one past the end or an
        // empty slot, so callers can index without bounds errors.
        return cache.entries != null && entry >= 0 && (entry < cache.entries.length && cache.entries[entry] != null);
    }

    public GzipDecompressor() {
        this(-1, 1000000, 1000000);
    }

    GzipDecompressor(int dummy1, int dummy2, int dummy3) {
    }

    public void decompressChecked(BitReader compressed, byte[] decompressed, int ignored) {
        try {
            if (compressed.data[1216585693 * compressed.offset] == 31) {
                // decompress passes -1430530410, which is below -1006641339, so this guard and the
                // later ones are skipped and the inflate path runs; a value at or above the
                // threshold returns or throws before inflating.
                if (ignored >= -1006641339) {
                    return;
                }
                if (-117 == compressed.data[1 + compressed.offset * 1216585693]) {
                    if (null == inflater) {
                        if (ignored >= -1006641339) {
                            throw new IllegalStateException();
                        }
                        inflater = new Inflater(true);
                    }
                    try {
                        // Input starts after the 10-byte header, and its length leaves out the
                        // header and the 8-byte trailer: for 100 bytes at offset 0 that is bytes
                        // 10 through 91, 82 bytes.
                        inflater.setInput(compressed.data, 10 + compressed.offset * 1216585693,
                                compressed.data.length - (8 + 1216585693 * compressed.offset + 10));
                        inflater.inflate(decompressed);
                    } catch (Exception exception) {
                        // Resetting before throwing keeps a failed stream from leaving the shared
                        // Inflater mid-stream for the next call.
                        inflater.reset();
                        throw new RuntimeException("");
                    }
                    inflater.reset();
                    return;
                }
                if (ignored >= -1006641339) {
                    throw new IllegalStateException();
                }
            }
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("xs.af(").append(')').toString());
        }
    }

    public static void setIndex(IndexEntry slot, int index) {
        if (slot == null) {
            slot.setIndexValue(index);
            return;
        }
        // A non-negative index reloads the slot only if it differs from the decoded stored index:
        // the data comes from Lookup.lookup, the offset goes back to 0, and a cursor of -1 becomes
        // 0 while any other cursor is kept.
        if (index >= 0) {
            if (index != -142188131 * slot.index) {
                slot.index = 1916884939 * index;
                slot.data = Lookup.lookup(index, -1681393485);
                slot.offset = 0;
                if (-871398721 * slot.cursor == -1) {
                    slot.cursor = 0;
                }
            }
        } else {
            // A negative index clears the data and writes fixed encoded values for index and
            // cursor.
            slot.index = 1960431982;
            slot.data = null;
            slot.cursor = 1160012364;
        }
    }

    public void decompress(BitReader compressed, byte[] decompressed) {
        decompressChecked(compressed, decompressed, -1430530410);
    }

    /**
     * Follows the same steps as decompressChecked, without the guard or the wrapping; a bad
     * signature or an inflate failure throws a bare RuntimeException.
     */
    public void decompressGzip(BitReader compressed, byte[] decompressed) {
        if (compressed.data[1216585693 * compressed.offset] == 31 && -117 == compressed.data[1 + compressed.offset * 1216585693]) {
            if (null == inflater) {
                inflater = new Inflater(true);
            }
            try {
                inflater.setInput(compressed.data, 10 + compressed.offset * 1216585693,
                        compressed.data.length - (8 + 1216585693 * compressed.offset + 10));
                inflater.inflate(decompressed);
            } catch (Exception exception) {
                inflater.reset();
                throw new RuntimeException("");
            }
            inflater.reset();
        } else {
            throw new RuntimeException("");
        }
    }

    public void decompressGzipAlt(BitReader compressed, byte[] decompressed) {
        if (compressed.data[1216585693 * compressed.offset] == 31 && -117 == compressed.data[1 + compressed.offset * 1216585693]) {
            if (null == inflater) {
                inflater = new Inflater(true);
            }
            try {
                inflater.setInput(compressed.data, 10 + compressed.offset * 1216585693,
                        compressed.data.length - (8 + 1216585693 * compressed.offset + 10));
                inflater.inflate(decompressed);
            } catch (Exception exception) {
                inflater.reset();
                throw new RuntimeException("");
            }
            inflater.reset();
        } else {
            throw new RuntimeException("");
        }
    }

    public void decompressGzipCopy(BitReader compressed, byte[] decompressed) {
        if (compressed.data[1216585693 * compressed.offset] == 31 && -117 == compressed.data[1 + compressed.offset * 1216585693]) {
            if (null == inflater) {
                inflater = new Inflater(true);
            }
            try {
                inflater.setInput(compressed.data, 10 + compressed.offset * 1216585693,
                        compressed.data.length - (8 + 1216585693 * compressed.offset + 10));
                inflater.inflate(decompressed);
            } catch (Exception exception) {
                inflater.reset();
                throw new RuntimeException("");
            }
            inflater.reset();
        } else {
            throw new RuntimeException("");
        }
    }
}
