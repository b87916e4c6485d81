package unnamed;

/** The byte buffer under the name the record and offer decoders use; see BitReader. */
public class Buffer extends BitReader {
	/**
	 * Reads from data in place, starting at index 0.
	 */
	public Buffer(byte[] data) {
		super(data);
	}
}
