package unnamed;

/** The byte buffer under the name the settings, packet and texture code use; see BitReader. */
public class Buffer2 extends BitReader {
	/**
	 * Shared, and may be null until something sets it.
	 */
	static Buffer2[] holder;

	public Buffer2(byte[] data) {
		super(data);
	}

	// A pooled array: with exact set, any pool tier at least size long will do.
	public Buffer2(int size, boolean exact) {
		// The array comes from BufferPool rather than from a new allocation.
		super(BufferPool.getBuffer(size, exact, 1862088618));
	}
}
