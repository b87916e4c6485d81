package unnamed;

/** The byte buffer of an outgoing packet, whose id goes through the stream cipher; see BitReader. */
public class OutBuffer extends Buffer2 {
	public OutBuffer(int size) {
		// The array starts as size zero bytes.
		super(new byte[size]);
	}
}
