package unnamed;

/** Hash of a string over its CP-1252 bytes: h = 31 * h + byte. */
public class StringHasher {
	public static int hashString(String text, int guard) {
		int hash = 0;
		for (int i = 0; i < text.length(); i++) {
			hash = (hash << 5) - hash + BitReader.encodeCp1252(text.charAt(i));
		}
		return hash;
	}
}
