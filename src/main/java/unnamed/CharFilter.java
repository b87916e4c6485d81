package unnamed;

/**
 * Character tests for text input: which characters are letters or digits, and which can be typed
 * at all (printable and representable in the client's single-byte text encoding).
 */
public class CharFilter {

	static final String EXTRA_CHARS = "\u20ac\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u017d\u2018\u2019\u201c\u201d\u2022\u2013\u2014\u02dc\u2122\u0161\u203a\u0153\u017e\u0178";

	/** A letter or digit, plain or accented Latin-1. */
	static boolean isAccepted(char c, int guard) {
		if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
			return true;
		}
		return c >= 192 && c <= 255 && c != 215 && c != 247;
	}

	/** A printable character that the text encoding can hold. */
	static boolean isAllowed(char c, int guard) {
		if (Character.isISOControl(c)) {
			return false;
		}
		return c < 256 || EXTRA_CHARS.indexOf(c) >= 0;
	}
}
