/*
 * Holds two static helpers. checkFlags sets GameState.trackingState when SessionCheck reports an
 * active session and calls DisplayMode.update(false) otherwise. lastIndexOfValue scans a Reader's
 * backing array from the end, choosing the int, long or object array by the reader's valueType.
 */
package unnamed;

public class ArrayHelper
{
	static final int MAX_DEPTH = 52;
	static final int INDEX_SHIFT = 12;
	static int lastIndexCounter;
	Object[] elements;
	int[] intElements;
	ScriptContext holder;
	int capacity = 1799426055;

	ArrayHelper()
	{
	}

	/**
	 * With an active session and tracking enabled, a non-null and non-empty trackedItems sets a
	 * nonzero tracking state; every other active-session path sets 0. A check of 2 makes each
	 * branch throw or return before any state is written.
	 */
	static void checkFlags(byte check)
	{
		try
		{
			if(SessionCheck.isActive((byte)2))
			{
				if(check == 2)
				{
					throw new IllegalStateException();
				}

				if(client.trackingEnabled)
				{
					if(check == 2)
					{
						throw new IllegalStateException();
					}

					if(null != GameState.trackedItems)
					{
						if(check == 2)
						{
							return;
						}

						if(!GameState.trackedItems.isEmpty())
						{
							if(check == 2)
							{
								return;
							}

							GameState.trackingState = -1980888379;
							return;
						}
					}
				}

				GameState.trackingState = 0;
			}
			else
			{
				DisplayMode.update(false, (byte)0);
			}
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bq.al(" + ')');
		}
	}

	// Searches backwards from end - 1 down to start and returns the index, or -1
	public static int lastIndexOfValue(Reader reader, Object value, int start, int end, int check)
	{
		try
		{
			if(start < 0)
			{
				if(check <= -1198608252)
				{
					throw new IllegalStateException();
				}

				start = 0;
			}

			if(end >= 0)
			{
				if(check <= -1198608252)
				{
					throw new IllegalStateException();
				}

				if(end > Reader.getLength(reader, 1771498025))
				{
					if(check <= -1198608252)
					{
						throw new IllegalStateException();
					}

					end = Reader.getLength(reader, 1771498025);
				}
			}
			else
			{
				end = Reader.getLength(reader, 1771498025);
			}

			int index;
			if(reader.valueType == Constants.intType)
			{
				if(check <= -1198608252)
				{
					throw new IllegalStateException();
				}

				int[] ints = Reader.getIntArray(reader, 1192999187);
				index = (Integer) value;

				for(int i = end - 1; i >= start; --i)
				{
					if(check <= -1198608252)
					{
						throw new IllegalStateException();
					}

					if(ints[i] == index)
					{
						if(check <= -1198608252)
						{
							throw new IllegalStateException();
						}

						return i;
					}
				}
			}
			else if(reader.valueType == Constants.longType)
			{
				if(check <= -1198608252)
				{
					throw new IllegalStateException();
				}

				long[] longs = reader.getLongArray(-851006721);
				long longValue = (Long) value;

				for(index = end - 1; index >= start; --index)
				{
					if(longs[index] == longValue)
					{
						if(check <= -1198608252)
						{
							throw new IllegalStateException();
						}

						return index;
					}
				}
			}
			else
			{
				Object[] objects = reader.getObjectArray(-1100289939);

				// Reference equality is tried first, so a null value matches a null slot; non-null
				// slots then fall back to equals. The equals call is made on the stored element,
				// not on value.
				for(index = end - 1; index >= start; --index)
				{
					if(objects[index] == value)
					{
						return index;
					}

					if(null != objects[index])
					{
						if(check <= -1198608252)
						{
							throw new IllegalStateException();
						}

						if(objects[index].equals(value))
						{
							if(check <= -1198608252)
							{
								throw new IllegalStateException();
							}

							return index;
						}
					}
				}
			}

			return -1;
		}
		catch(RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "bq.at(" + ')');
		}
	}
}
