package unnamed;

/**
 * The Java runtime's major version, parsed from a version string: "1.8.0_292" gives 8 and
 * "17.0.2" gives 17. A string that holds no number leaves the version at 0.
 */
public class AbstractFont {

	int majorVersion;

	void handleVersion(String version) {
		Transform.applyVersion(this, version);
	}

	static void applyVersionOne(AbstractFont target, String version, byte guard) {
		// Skips the leading "1.", so "1.8.0_292" reads from "8".
		target.majorVersion = leadingNumber(version.substring(2));
	}

	static void applyOtherVersion(AbstractFont target, String version, int guard) {
		target.majorVersion = leadingNumber(version);
	}

	static int leadingNumber(String text) {
		int end = 0;
		while (end < text.length() && Character.isDigit(text.charAt(end))) {
			end++;
		}
		// No leading digit gives 0; a digit run too long for an int makes parseInt throw
		// NumberFormatException.
		return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
	}
}
