package unnamed;

/** StringUtil.encodedLength under another name. */
public class TextCodec extends StringUtil {

	// Fails unless the CP-1252 table covers the 32 bytes from 0x80 that encodedLength counts as one.
	public void validate() {
		// Throws rather than returning a status.
		if (Cp1252.TABLE.length != 32) {
			throw new IllegalStateException();
		}
	}
}
