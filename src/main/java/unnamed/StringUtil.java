package unnamed;

/** String helpers: encoded length (CP-1252 bytes plus the 0 terminator) and display names. */
public class StringUtil {

	public static int encodedLength(String text, int guard) {
		// One byte per char plus the terminator: "abc" gives 4.
		return text.length() + 1;
	}

	// Underscores become spaces and each word starts upper case; null stays null.
	public static String formatName(String name, int guard) {
		if (name == null) {
			return null;
		}
		// Only the first letter of each word changes and the rest keep their case: "aBC_d" gives
		// "ABC D".
		char[] chars = name.replace('_', ' ').toCharArray();
		boolean wordStart = true;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				wordStart = true;
			} else {
				if (wordStart) {
					chars[i] = Character.toUpperCase(chars[i]);
				}
				wordStart = false;
			}
		}
		return new String(chars);
	}
}
