/*
 * Records a pending login as a name key, a world number stored as a short, and a scaled time
 * value. The static helpers load every file of archive group 35 into a shared array of
 * ArchiveEntry objects, and pick either override values or base defaults from a player state.
 */
package unnamed;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends LinkedNode implements PendingLogin
{
	public static int[] buffer;

	public short world;
	public NameKey name;

	public int time;

	PendingLoginEntry(NameKey name, int world)
	{
		// The time in whole seconds is scaled before it is stored, and advance changes it again
		// right away. The time is therefore not the plain seconds value.
		time = (int) (NameUtil.currentTimeMillis(-1682751225) / 1000L) * 1515658979;
		this.name = name;
		// The cast keeps only the low 16 bits, so a world above 32767 comes back negative from
		// getWorld.
		this.world = (short) world;
		advance(name, world);
	}

	@Override
	public short getWorld()
	{
		return world;
	}

	@Override
	public String getName()
	{
		return getNameEntry().getName();
	}

	public NameKey getNameEntry()
	{
		return this.name;
	}

	/**
	 * Both arguments are ignored; only time changes.
	 */
	public void advance(NameKey name, int world)
	{
		// Multiplies by one constant, adds 5, then multiplies by another, all in int arithmetic,
		// so overflow wraps around.
		this.time = (this.time * -1759439157 + 5) * 1515658979;
	}

	public static void loadArchive(Archive archive, Archive loader, int mode)
	{
		try
		{
			ArchiveHolder.loaderArchive = loader;
			ArchiveEntry.count = archive.getGroupFileCount(35, 1774572236) * -521828625;
			PathSearch.entryArray = new ArchiveEntry[134506511 * ArchiveEntry.count];

			// The bound recomputes the same product used for the array length, so every slot is
			// visited; a mode at or below 1745629377 throws on the first slot.
			for (int index = 0; index < ArchiveEntry.count * 134506511; index++)
			{
				if (mode <= 1745629377)
				{
					throw new IllegalStateException();
				}

				byte[] data = Archive.getFile(archive, 35, index, (byte) 0);
				// Each index gets an entry even when its file is missing; only non-null data is
				// decoded and then post-processed, in that order.
				PathSearch.entryArray[index] = new ArchiveEntry(index);

				if (data != null)
				{
					if (mode <= 1745629377)
					{
						throw new IllegalStateException();
					}

					PathSearch.entryArray[index].decode(new BitReader(data), 1627631135);
					PathSearch.entryArray[index].postDecode(836494955);
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tk.af(" + ')');
		}
	}

	public static short[] readShorts(PlayerState playerState)
	{
		// An override, when present, takes priority over the base defaults.
		if (playerState.override != null)
		{
			return playerState.override.getValues(-291079941);
		}

		return playerState.base.getDefaultValues((byte) 25);

	}
}
