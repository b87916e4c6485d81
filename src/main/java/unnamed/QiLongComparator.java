/*
 * Orders QiRecord values by their long id, each scaled by one fixed long multiplier with wrapping
 * before the comparison. compare and both compareObjects methods go through compareWithFlag with
 * the one check value it accepts. Runtime exceptions are rewrapped by ErrorWrapper.wrap with a
 * label. A string hash and a PathGrid accessor sit alongside.
 */
package unnamed;

import java.util.Comparator;

final class QiLongComparator implements Comparator {

	public static final int MAX_COUNT = (100);
	static final int MIN_COUNT = (1);

	public static int getCount(PathGrid grid) {
		// Scales hashMask by a fixed constant with int wrapping.
		return -1253395125 * grid.hashMask;
	}

	int compareLong(QiRecord first,
					QiRecord second) {
		// Equal ids always give 0; compareIds, compareIdsAlt and compareStatic with a non-null
		// comparator give the same results.
		return -2009867072126087687L * first.id < -2009867072126087687L * second.id ? -1 : (second.id * -2009867072126087687L == -2009867072126087687L * first.id ? 0 : 1);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qb.equals(").append(')').toString());
		}
	}

	public int compareObjects(Object first, Object second) {
		return compareWithFlag(this, (QiRecord)first, (QiRecord)second, -1006641339);
	}

	public int compareObjectsAlt(Object first, Object second) {
		return compareWithFlag(this, (QiRecord)first, (QiRecord)second, -1006641339);
	}

	/**
	 * For a non-null comparator, returns true only when other is that same instance.
	 */
	public static boolean identityEqualsStatic(QiLongComparator comparator, Object other) {
		if(comparator == null) {
			comparator.compareObjectsAlt(other, other);
		}

		return comparator.superEquals(other);
	}

	public static int compareStatic(QiLongComparator comparator, QiRecord first, QiRecord second) {
		if(comparator == null) {
			return comparator.compareIds(first, first);
		} else {
			return -2009867072126087687L * first.id < -2009867072126087687L * second.id ? -1 : (second.id * -2009867072126087687L == -2009867072126087687L * first.id ? 0 : 1);
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareWithFlag(this, (QiRecord)first, (QiRecord)second, -1006641339);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qb.compare(").append(')').toString());
		}
	}

	int compareIds(QiRecord first,
				   QiRecord second) {
		return -2009867072126087687L * first.id < -2009867072126087687L * second.id ? -1 : (second.id * -2009867072126087687L == -2009867072126087687L * first.id ? 0 : 1);
	}

	int compareIdsAlt(QiRecord first,
					  QiRecord second) {
		return -2009867072126087687L * first.id < -2009867072126087687L * second.id ? -1 : (second.id * -2009867072126087687L == -2009867072126087687L * first.id ? 0 : 1);
	}

	/**
	 * Runtime exceptions, such as one from null text, are wrapped with the qb.as label.
	 */
	public static int hashString(CharSequence text, int check) {
		try {
			int length = text.length();
			int hash = 0;

			for(int i = 0; i < length; ++i) {
				// The check value can throw only inside the loop, so empty text never throws
				// whatever check is.
				if(check == -821770311) {
					throw new IllegalStateException();
				}

				// (hash << 5) - hash is hash * 31, so this is the recurrence String.hashCode uses:
				// "ab" gives 97, then 97 * 31 + 98 = 3105; empty text gives 0.
				hash = (hash << 5) - hash + text.charAt(i);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qb.as(").append(')').toString());
		}
	}

	public static int compareWithFlag(
			QiLongComparator comparator,
			QiRecord first,
			QiRecord second,
			int check
	){

		if(comparator == null) return comparator.compareWithFlagChecked(first, first, check);

		try {
			int rc;
			if(-2009867072126087687L * first.id < -2009867072126087687L * second.id) rc = -1;
			else if(second.id * -2009867072126087687L == -2009867072126087687L * first.id) {
				// Equal ids throw unless check is exactly -1006641339, the value every caller in
				// this class passes; less-than returns -1 without looking at check.
				if(check != -1006641339) throw new IllegalStateException();
				rc = 0;
			} else {
				rc = 1;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qb.af(").append(')').toString());
		}
	}

	/**
	 * Same logic as compareWithFlag, as an instance method.
	 */
	int compareWithFlagChecked(QiRecord first, QiRecord second, int check) {
		try {
			int rc;
			if(-2009867072126087687L * first.id < -2009867072126087687L * second.id) {
				rc = -1;
			} else if(second.id * -2009867072126087687L == -2009867072126087687L * first.id) {
				if(check != -1006641339) {
					throw new IllegalStateException();
				} else {
					rc = 0;
				}
			} else {
				rc = 1;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qb.af(").append(')').toString());
		}
	}

	// Object's equals, bypassing the wrapped override
	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
