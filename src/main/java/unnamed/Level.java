/*
 * Defines six fixed Level instances, each storing its constructor arguments multiplied by
 * constants, and tests levels by identity against FAST or STRICT. The guard-taking checks throw
 * IllegalStateException when the guard is too small, and the exception is rethrown through
 * ExceptionWrapper.
 */
package unnamed;

public class Level implements Identified {
	public static final Level FAST = new Level(2, 0);
	public static final Level STRICT = new Level(4, 2);
	final int code;
	final int value;
	final static Level LAX;
	static final Level DEFAULT;
	static final Level NORMAL;
	static final Level SLOW;

	@Override
	public int getValueFor(int dummy) {
		try {
			return this.value * 1808872637;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wz.af(" + ')');
		}
	}

	public boolean isStrictly() {
		return this == Level.STRICT;
	}

	@Override
	public int getValue() {
		return this.value * 1808872637;
	}

	// Values are kept in multiplied form.
	Level(int code, int value) {
		this.code = code * 1841127361;
		this.value = -1959958891 * value;
	}

	public boolean isStrict() {
		return this == Level.STRICT;
	}

	public static boolean isStrictLevel(Level level) {
		if (level == null) {
			return level.isStrict();
		}
		return level == STRICT;
	}

	public static boolean checkStrictOf(Level level, int guard) {
		if (level == null) {
			level.checkStrict(guard);
		}
		try {
			boolean strict;
			if (level == STRICT) {
				// A STRICT level with a guard of 2016513585 or less throws instead of returning
				// true; any other level returns false whatever the guard.
				if (guard > 2016513585) {
					strict = true;
				} else {
					throw new IllegalStateException();
				}
			} else {
				strict = false;
			}

			return strict;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wz.at(" + ')');
		}
	}

	public boolean checkStrict(int guard) {
		try {
			boolean fast;
			// Tests for FAST, not STRICT; every other level returns false without checking the
			// guard.
			if (this == Level.FAST) {
				if (guard > 2016513585) {
					fast = true;
				} else {
					throw new IllegalStateException();
				}
			} else {
				fast = false;
			}

			return fast;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wz.at(" + ')');
		}
	}

	static {
		// These run after FAST and STRICT are built, because static initializers execute in source
		// order.
		SLOW = new Level(3, 7);
		LAX = new Level(5, 5);
		DEFAULT = new Level(0, 6);
		NORMAL = new Level(1, 8);
	}
}
