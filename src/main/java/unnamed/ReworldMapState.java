/*
 * State update record holding a stamp: each read override takes an int into stamp, discards one
 * byte, then reads a marker byte and, unless it is 255, adjusts the buffer offset and reads a
 * value; the apply overrides pass the stamp to StateTarget.setValue. Static helpers clear shared
 * caches, close and drop a holder's handle, read a region's bounds y, and sum a Reader's values.
 */
package unnamed;

public class ReworldMapState extends StateUpdate
{
	ReworldMapState(StateUpdateList owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	void readStateData(Buffer buffer)
	{
		int value = buffer.readInt(-95050974);
		this.stamp = -143969521 * value;
		buffer.readUnsignedByte((byte) -117);
		int marker = buffer.readUnsignedByte((byte) -31);
		if (marker != 255)
		{
			buffer.offset -= -290410379;
			buffer.readValue((byte) 5);
		}
	}
	public static final int GRID_SIZE = 82;
	static final int MAX_ZOOM = 61;
	final StateUpdateList owner;
	@Override
	void applyStateTo(StateTarget target)
	{
		target.setValue(stamp * 1743477743, 251318105);
	}
	@Override
	void readState(Buffer buffer, int check)
	{
		try
		{
			int value = buffer.readInt(226741175);
			this.stamp = -143969521 * value;
			buffer.readUnsignedByte((byte) -91);
			int marker = buffer.readUnsignedByte((byte) -96);
			if (marker != 255)
			{
				// Only readState checks its argument: a value after the marker requires check
				// 1665789280, otherwise the IllegalStateException is rewrapped by the catch.
				if (check != 1665789280)
				{
					throw new IllegalStateException();
				}

				// not the 255 terminator: step back and read it as a value
				buffer.offset -= -290410379;
				buffer.readValue((byte) 5);
			}
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gn.af(" + ')');
		}
	}
	static final int PLANE_COUNT = 2;
	static final int SIZE_LIMIT = 75;
	static boolean dirty;
	int stamp = 143969521;
	static AssetLoader loader;
	static int[][] tileTable;
	@Override
	void applyState(StateTarget target, int check)
	{
		try
		{
			target.setValue(this.stamp * 1743477743, 2125985619);
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gn.aw(" + ')');
		}
	}
	public static void refresh(WorldMap worldMap)
	{
		if (worldMap == null)
		{
			worldMap.getWorldMapData();
		}
		ClientState.current.update(5);
	}

	@Override
	void readStateFrom(Buffer buffer)
	{
		int value = buffer.readInt(59346936);
		this.stamp = -143969521 * value;
		buffer.readUnsignedByte((byte) -45);
		int marker = buffer.readUnsignedByte((byte) -124);
		if (marker != 255)
		{
			buffer.offset -= -290410379;
			buffer.readValue((byte) 5);
		}


	}

	public static void reset(byte check)
	{
		try {
			Cache.clearAll(Caches.shared);
		} catch (RuntimeException exception) {
			throw ClientUtil.wrapException(exception, "gn.at(" + ')');
		}
	}
	public static int getRegionId(MapRegion region)
	{
		return 1470369101 * region.bounds.y;
	}

	@Override
	void applyStateData(StateTarget target)
	{
		target.setValue(this.stamp * 1743477743, 796319912);
	}

	public static void clearHandle(HandleHolder holder)
	{
		// Close failures are swallowed so the handle is still cleared; with no handle nothing
		// happens, so repeat calls do nothing.
		if (null != holder.handle) {
			try {
				holder.handle.close(715910918);
			} catch (Exception ignored) {
				;
			}

			holder.handle = null;
		}

	}


	public static long sumArray(Reader reader, int imod)
	{
		try
		{
			Validator2.check(reader, Constants.readerState, 2019074334);
			int[] data = Reader.getValues(reader, 1192999187);
			int count = Reader.getCount(reader, 1771498025);
			long sum = 0L;

			// Sums as long so large totals do not wrap: two values of 2000000000 give 4000000000
			// rather than an int overflow. A count beyond data.length throws and is rewrapped by
			// the catch; count 0 returns 0.
			for (int i = 0; i < count; ++i)
			{
				// An imod of 1653696158 or more throws on the first value, but not when count is
				// 0.
				if (imod >= 1653696158)
				{
					throw new IllegalStateException();
				}

				sum += (long) data[i];
			}

			return sum;
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gn.ar(" + ')');
		}
	}

	public static void clearCache(int imod)
	{
		try
		{
			CacheState.entries.clear();
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gn.al(" + ')');
		}
	}
}
