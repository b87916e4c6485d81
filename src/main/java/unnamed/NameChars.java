package unnamed;

/** Characters accepted in a player name: ASCII letters and digits, space, '_', '-' and non-breaking space. */
public class NameChars {
	public static boolean isNameChar(char c, int guard) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
			|| c == ' ' || c == '_' || c == '-' || c == '\u00a0';
	}
}
