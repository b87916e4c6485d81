package unnamed;

/**
 * Makes chat text from another player safe to draw: '<' and '>' become the <lt> and <gt> tags,
 * so the text cannot carry markup.
 */
public class TextFilter {

	static String filter(String text, int guard) {
		// Null text throws here; each escape adds 3 chars, so "a<b" becomes "a<lt>b".
		StringBuilder out = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (c == '<') {
				out.append("<lt>");
			} else if (c == '>') {
				out.append("<gt>");
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
