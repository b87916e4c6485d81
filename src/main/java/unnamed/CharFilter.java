package unnamed;

/**
 * Character tests for text input: which characters are letters or digits, and which can be typed
 * at all (printable and representable in the client's single-byte text encoding).
 */
public class CharFilter {

	static final String EXTRA_CHARS = new String(AllowedChars.secondary);

	/** A letter or digit, plain or accented Latin-1. */
	static boolean isAccepted(char c, int guard) {
		if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
			return true;
		}
		// Allows 192 to 255 except 215 (×) and 247 (÷), the two Latin-1 signs among the accented
		// letters.
		return c >= 192 && c <= 255 && c != 215 && c != 247;
	}

	/** A printable character that the text encoding can hold. */
	static boolean isAllowed(char c, int guard) {
		if (Character.isISOControl(c)) {
			return false;
		}
		// Above 255, only the characters in EXTRA_CHARS pass.
		return c < 256 || EXTRA_CHARS.indexOf(c) >= 0;
	}
}
