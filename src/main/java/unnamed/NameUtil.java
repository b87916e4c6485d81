package unnamed;

/** Base-37 names, name keys, and ClockUtil's monotonic milliseconds under the names callers use. */
public class NameUtil {

	/**
	 * All three read the same monotonic clock; use them for intervals, not dates.
	 */
	public static long now(int guard) {
		return ClockUtil.monotonicMillis();
	}

	public static long currentTime(int guard) {
		return ClockUtil.monotonicMillis();
	}

	public static long currentTimeMillis(int guard) {
		return ClockUtil.monotonicMillis();
	}

	// Base-37 digits, lowest first, over CharTable.characters; null for 0, negatives, values
	// past the 12-character maximum and values whose lowest digit is 0.
	public static String longToName(long encoded) {
		// 6582952005840035281 is 37^12, the first value needing 13 digits.
		if (encoded <= 0L || encoded >= 6582952005840035281L || encoded % 37L == 0L) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		while (encoded != 0L) {
			long previous = encoded;
			encoded /= 37L;
			// The remainder is the lowest digit: 38 = 1 * 37 + 1 gives digits 1 then 1.
			builder.append(CharTable.characters[(int) (previous - 37L * encoded)]);
		}
		// Digits were appended lowest first, so reversing puts the highest first.
		return builder.reverse().toString();
	}

	// The comparison key of a name: accents folded (EntryStore.stripAccents), lower case, leading and trailing spaces and underscores
	// dropped, runs of them inside turned into one '_'; null when nothing is left.
	public static String asciiToString(String name, Encoding encoding, int guard) {
		if (name == null) {
			return null;
		}
		StringBuilder key = new StringBuilder(name.length());
		boolean gap = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == ' ' || c == '_') {
				// A gap is marked only after some kept character, so leading separators vanish,
				// and a gap still pending at the end is never written.
				gap = key.length() > 0;
			} else {
				if (gap) {
					key.append('_');
					gap = false;
				}
				key.append(Character.toLowerCase(EntryStore.stripAccents(c, null, 279707185)));
			}
		}
		return key.length() == 0 ? null : key.toString();
	}
}
