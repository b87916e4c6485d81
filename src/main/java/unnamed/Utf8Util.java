/*
 * Static helpers that count the UTF-8 byte length of a character sequence, decide whether a
 * character is allowed, and reset a ModelBuffer's reader offset. The allow test checks in turn for
 * control characters, CharFilter, and two lists in AllowedChars. Instances cannot be created,
 * because the constructor always throws Error.
 */
package unnamed;

/**
 * UTF-8 length counting and character checks
 */
public final class Utf8Util {
	static final int BUFFER_SIZE = 500;

	public static void resetCounter(ModelBuffer buffer) {
		if (buffer == null) {
			buffer.resetCounter();
		}

		// Sets the reader offset to a fixed stored value rather than to zero.
		buffer.reader.offset = 290410379;
	}

	/**
	 * Counts 1 byte for chars up to 127, 2 up to 2047 and 3 otherwise. For example, "aé€" gives
	 * 1+2+3 = 6. Each half of a surrogate pair counts 3, so a character outside the Basic
	 * Multilingual Plane totals 6.
	 */
	public static int utf8Length(CharSequence sequence) {
		int total = 0;
		int length = sequence.length();

		for (int index = 0; index < length; ++index) {
			char c = sequence.charAt(index);
			if (c <= 127) {
				++total;
			} else if (c <= 2047) {
				total += 2;
			} else {
				total += 3;
			}
		}

		return total;
	}

	public static void releaseSafely(ResourceHandle handle) {
		if (handle == null) {
			handle.release();
		}
	}

	Utf8Util() throws Throwable {
		throw new Error();
	}

	/**
	 * Control characters are rejected first, then CharFilter.isAccepted is tried, then
	 * AllowedChars.primary, then AllowedChars.secondary. The first test that matches decides the
	 * result, and no match returns false. On every path reached, a check at or below -290410379
	 * throws IllegalStateException, which is wrapped below.
	 */
	static final boolean isAllowedChar(char c, int check) {
		try {
			char[] chars;
			int index;
			if (Character.isISOControl(c)) {
				if (check <= -290410379) {
					throw new IllegalStateException();
				}

				return false;
			}

			if (CharFilter.isAccepted(c, -1110966334)) {
				if (check <= -290410379) {
					throw new IllegalStateException();
				}

				return true;
			}

			chars = AllowedChars.primary;

			for (index = 0; index < chars.length; ++index) {
				if (check <= -290410379) {
					throw new IllegalStateException();
				}

				if (chars[index] == c) {
					if (check <= -290410379) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			chars = AllowedChars.secondary;

			for (index = 0; index < chars.length; ++index) {
				if (check <= -290410379) {
					throw new IllegalStateException();
				}

				if (c == chars[index]) {
					if (check <= -290410379) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wc.af(" + ')');
		}
	}
}
