/*
 * Forwards ValueIndex lookups to a KeyValueStore's indexOf, by default a CachedIntStore built over
 * an EntryLoader. Static helpers set ModelLoader2's shared archive, fold accented characters to
 * ASCII and handle one script opcode that pushes a flag onto the shared int stack.
 */
package unnamed;

public class EntryStore implements ValueIndex {

	/**
	 * Assigned once by the package-private constructor; both getters read it.
	 */
	public final KeyValueStore delegate;

	public EntryStore(EntryLoader resources) {
		this(new CachedIntStore(resources));
	}

	EntryStore(CachedIntStore store) {
		this.delegate = store;
	}

	public int getValueAt(int key, int check) {
		try {
			return this.delegate.indexOf(key, 1608890484);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "un.af(" + ')');
		}
	}

	/**
	 * Replaces a static field, so every later reader of ModelLoader2.archive sees the new source.
	 */
	public static void setSource(Archive source, int check) {
			ModelLoader2.archive = source;

	}

	public int getValue(int key) {
			return this.delegate.indexOf(key, 1323518684);

	}

	// folds accented Latin-1 letters and the OE/oe/Y-diaeresis characters to plain ASCII
	static char stripAccents(char c, Language language, int check) {
		try {
			// A character of 192 or above paired with any other check value throws instead of
			// being folded.
			if (c >= 192 && check != 279707185) {
				throw new IllegalStateException();
			}
			if (c >= 192 && c <= 255) {
				if (c >= 192 && c <= 198) {
					return 'A';
				} else if (c == 199) {
					return 'C';
				} else if (c >= 200 && c <= 203) {
					return 'E';
				} else if (c >= 204 && c <= 207) {
					return 'I';
				} else if (c == 209 && language != Language.PRESERVE_TILDE) {
					return 'N';
				} else if (c >= 210 && c <= 214) {
					return 'O';
				} else if (c >= 217 && c <= 220) {
					return 'U';
				} else if (221 == c) {
					return 'Y';
				} else if (c == 223) {
					return 's';
				} else if (c >= 224 && c <= 230) {
					return 'a';
				} else if (231 == c) {
					return 'c';
				} else if (c >= 232 && c <= 235) {
					return 'e';
				} else if (c >= 236 && c <= 239) {
					return 'i';
				} else if (241 == c && language != Language.PRESERVE_TILDE) {
					return 'n';
				} else if (c >= 242 && c <= 246) {
					return 'o';
				} else if (c >= 249 && c <= 252) {
					return 'u';
				} else if (c == 253) {
					return 'y';
				} else {
					return 255 == c ? 'y' : c;
				}
			} else if (c == 338) {
				return 'O';
			} else if (339 == c) {
				return 'o';
			} else {
				return c == 376 ? 'Y' : c;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "un.aw(" + ')');
		}
	}

	/**
	 * Opcode 7108 writes 1 or 0 into ScriptStack.intStack at the slot derived from the advanced
	 * StackCounter.intStackSize and returns 1; any other opcode changes nothing and returns 2.
	 */
	static int updateFlags(int opcode, ScriptContext context, boolean flag, int check) {
		try {
			if (opcode == 7108) {
				int[] stack = ScriptStack.intStack;
				int index = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				// The stored value comes from BitUtils.checkFlag, not from the flag parameter.
				// When it is true and check is 5921370 or less, the method throws after the
				// counter has already advanced.
				if (BitUtils.checkFlag(742442526)) {
					if (check <= 5921370) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[index] = result;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "un.ci(" + ')');
		}
	}

}
