package unnamed;

/**
 * Formats chat text as sentences: lower case, with a capital at the start and after '.', '!'
 * and '?'. Tags (between '<' and '>') are left as they are.
 */
public class TextFormatter {

	static String format(String text) {
		char[] chars = text.toCharArray();
		boolean capital = true;
		boolean inTag = false;
		for (int index = 0; index < chars.length; index++) {
			char c = chars[index];
			if (inTag) {
				// Nothing inside a tag changes until its '>'; an unclosed '<' leaves the rest
				// untouched.
				inTag = c != '>';
			} else if (c == '<') {
				inTag = true;
			} else if (Character.isLetter(c)) {
				chars[index] = capital ? Character.toUpperCase(c) : Character.toLowerCase(c);
				capital = false;
			} else if (c == '.' || c == '!' || c == '?') {
				// Only a letter uses up the pending capital, so "ok. 2nd" gives "Ok. 2Nd".
				capital = true;
			}
		}
		return new String(chars);
	}
}
