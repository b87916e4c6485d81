/*
 * Defines six fixed quality constants, each storing a code, a level and a priority through
 * multipliers. As a ValueSource, it returns its level from both getValueAt and getCount, whatever
 * the index. install sets two shared archive references.
 */
package unnamed;

public class Quality implements ValueSource {

	static SpriteMask cachedHandler;

	final int level;

	final int priority;

	final int code;

	/**
	 * In all six constants the first two arguments are equal, so code and level come from the same
	 * number; priority comes from the fourth argument.
	 */
	static final Quality NONE = new Quality(0, 0, null, 0);

	static final Quality LOW = new Quality(1, 1, null, 9);

	static final Quality MEDIUM = new Quality(2, 2, null, 3);

	static final Quality HIGH = new Quality(3, 3, null, 6);

	static final Quality MAXIMUM = new Quality(4, 4, null, 1);

	public static final int SCALE_FACTOR = 85;

	static final Quality CUSTOM = new Quality(5, 5, null, 3);

	@Override
	public int getValueAt(int index) {
		try {
			return -207817479 * level;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fe.af(" + ')');
		}
	}

	@Override
	public int getCount() {
		return -207817479 * level;
	}

	/**
	 * Reads priority through its multiplier; the argument is not used.
	 */
	int getPriority(int p1) {
		try {
			return 1276918827 * priority;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fe.ac(" + ')');
		}
	}

	/**
	 * Each call builds a new array in declaration order, so a caller can change it without
	 * affecting the constants. valuesCopy, valuesArray and valuesList return the same contents.
	 */
	static Quality[] values() {
	return new Quality[]{NONE, LOW, MEDIUM, HIGH, MAXIMUM, CUSTOM};
}

	/**
	 * The String argument is ignored, and every constant passes null for it.
	 */
	Quality(int ordinal, int ordinal2, String level, int priority) {
		code = ordinal * -544170127;
		this.level = ordinal2 * -1323725495;
		this.priority = priority * 2137956995;
	}

	static Quality[] valuesCopy() {
		return new Quality[]{NONE, LOW, MEDIUM, HIGH, MAXIMUM, CUSTOM};
	}

	/**
	 * Stores the first archive in ModelDefinition.archive and the second in ContextHolder.archive.
	 */
	public static void install(Archive archive, Archive archive2, int p3) {
		try {
			ModelDefinition.archive = archive;
			ContextHolder.archive = archive2;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fe.af(" + ')');
		}
	}

	static Quality[] valuesArray() {
		return new Quality[]{NONE, LOW, MEDIUM, HIGH, MAXIMUM, CUSTOM};
	}

	int getLevel() {
		return -207817479 * level;
	}

	static Quality[] valuesList() {
		return new Quality[]{NONE, LOW, MEDIUM, HIGH, MAXIMUM, CUSTOM};
	}
}
