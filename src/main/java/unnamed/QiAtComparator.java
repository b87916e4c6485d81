/*
 * compare, compareObjects and compareKeys each pass a negative check byte to compareQi, which does
 * the ordering. Runtime exceptions on these paths are rewrapped through ErrorWrapper.wrap with a
 * label naming the method. Static helpers for ShortHolder, Dispatcher and Slotted values sit
 * alongside.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders QiRecord values by info.totalQuantity. Both sides are scaled by the same int multiplier, with
 * overflow wrapping, so the order follows the products rather than the raw fields.
 */
final class QiAtComparator implements Comparator 
{ 
	public static final int VALUE_ONE = (1); 

	static final int VALUE_ZERO = (0);

	static final int VALUE_FOURTEEN = (14); 

	public static short[] getData(ShortHolder holder)
	{
		// Returns the holder's own array, so writes through the result change the holder.
		return holder.values;
	}

	public boolean identityEquals(Object other)
	{
		// Object's equals, so true only for the same instance.
		return super.equals(other);
	}

	public static void dispatch(Dispatcher dispatcher, Object value, long key)
	{
		if(dispatcher == null) {
			dispatcher.offer(value, key);
		}

		dispatcher.post(value, key, VALUE_ONE);
	}

	public int compareObjects(Object first, Object second)
	{
		return compareQi(this, (QiRecord)first, (QiRecord)second, (byte)-87);
	}

	@Override
	public boolean equals(Object other)
	{
		try
		{
			return super.equals(other);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, new StringBuilder().append("pv.equals(").append(')').toString());
		}
	}

	@Override
	public int compare(Object first, Object second)
	{
		try
		{
			return compareQi(this, (QiRecord)first, (QiRecord)second, (byte)-28);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, new StringBuilder().append("pv.compare(").append(')').toString());
		}
	}

	public static int getIndex(Slotted slotted)
	{
		// Multiplies the stored index by a fixed constant with int wrapping.
		return 719315667 * slotted.index;
	}

	public static int compareQi(QiAtComparator comparator, QiRecord first, QiRecord second, byte check)
	{
		if(comparator == null) comparator.compareAtChecked(first, first, check);

		try {
			int rc;
			// Equal quantities always reach the equality branch, since equal inputs give equal
			// products.
			if(764557899 * first.info.totalQuantity < 764557899 * second.info.totalQuantity) {
				// A check of 0 or more turns a -1 or 0 result into an IllegalStateException,
				// wrapped below; the negative bytes used in this class pass through, and a result
				// of 1 never checks.
				if(check >= 0) throw new IllegalStateException();
				rc = -1;
			} else if(first.info.totalQuantity * 764557899 == second.info.totalQuantity * 764557899) {
				if(check >= 0) throw new IllegalStateException();
				rc = VALUE_ZERO;
			} else {
				rc = 1;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("pv.af(").append(')').toString());
		}
	}

	public int compareKeys(Object first, Object second)
	{
		return compareQi(this, (QiRecord)first, (QiRecord)second, (byte)-34);
	}

	int compareAt(QiRecord first, QiRecord second) {
		return 764557899 * first.info.totalQuantity < 764557899 * second.info.totalQuantity?-1:(first.info.totalQuantity * 764557899 == second.info.totalQuantity * 764557899?0:1);
	}

	int compareAtLoose(QiRecord first, QiRecord second) {
		// Uses a different multiplier on each side and yet other ones for the equality test, so
		// its result can differ from compareAt for the same pair.
		return -1129877392 * first.info.totalQuantity < 764557899 * second.info.totalQuantity?-1:(1539909902 * first.info.totalQuantity == 1877062286 * second.info.totalQuantity?VALUE_ZERO:VALUE_ONE);
	}

	/**
	 * Same logic as compareQi, as an instance method.
	 */
	int compareAtChecked(QiRecord first, QiRecord second, byte check) {
		try {
			int rc;
			if (764557899 * first.info.totalQuantity < 764557899 * second.info.totalQuantity) {
				if(check >= 0) throw new IllegalStateException();
				rc = -1;
			} else if (first.info.totalQuantity * 764557899 == second.info.totalQuantity * 764557899) {
				if(check >= 0) throw new IllegalStateException();
				rc = VALUE_ZERO;
			} else {
				rc = VALUE_ONE;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("pv.af(").append(')').toString());
		}
	}
}
