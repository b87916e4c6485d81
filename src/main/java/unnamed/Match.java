package unnamed;

/**
 * Reads an optional integer: a presence byte, then the four-byte value when that byte is 1.
 */
public class Match {

	public static Integer readOptionalInteger(Buffer buffer, int guard) {
		// Any presence byte other than 1 means absent, and the four value bytes are then not read.
		if (buffer.readUnsignedByte((byte) 0) != 1) {
			return null;
		}
		return buffer.g4(1358414633);
	}
}
