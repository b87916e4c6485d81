/*
 * Hands out PooledItem objects from a shared pool and writes ints in a variable-length byte form.
 */
package unnamed;

public class PoolUtil
{

	public static final int POOL_INITIAL = 1;

	static int poolCounterA;

	public static final int POOL_CAPACITY = 233;

	static int poolCounterB;

	static final int POOL_LIMIT = 499;

	public static PooledItem acquireObject(int guard)
	{
		try
		{
			synchronized(PooledItem.pool)
			{
				// Under the pool lock, a zero count yields a new item. Otherwise count is lowered
				// first, and that slot is reset and returned, so a count of 3 hands out slot 2.
				if(697366175 * BitsNode.count == 0)
				{
					if(guard != 1771498025)
					{
						throw new IllegalStateException();
					}
					else
					{
						return new PooledItem();
					}
				}
				else
				{
					PooledItem.pool[(BitsNode.count -= -1279220385) * 697366175].reset(-365250568);
					return PooledItem.pool[697366175 * BitsNode.count];
				}
			}
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pc.aw(" + ')');
		}
	}

	// Writes 7 bits per byte, low bits first; the high bit marks that more bytes follow.
	public static void writeVarInt(Buffer2 buf, int value)
	{
		if(buf == null)
		{
			buf.readByteSubChecked(value);
		}
		while(true)
		{
			// 300 writes 0xAC then 0x02; the unsigned shift lets a negative value finish after
			// five bytes.
			if(value < 0 || value > 127)
			{
				buf.writeByte(128 | value & 127, (byte)-64);
				value >>>= 7;
				continue;
			}
			buf.writeByte(value, (byte)-111);
			return;
		}
	}

	PoolUtil()
		throws Throwable
	{
		throw new Error();
	}
}
