package unnamed;

/** Characters accepted in free text: Utf8Util.isAllowedChar under the name the text fields use. */
public class TextChars {
	/**
	 * Always passes 0 on as the guard, whatever guard it is given.
	 */
	public static boolean isTextChar(char c, int guard) {
		return Utf8Util.isAllowedChar(c, 0);
	}
}
