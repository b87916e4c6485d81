/*
 * Holds a player's current and previous name keys and returns them as raw strings, names or keys
 * through many equivalent getters. Every ordering between nodes compares only the current names
 * through NameKey.compareKeys, so the previous name never affects sorting. Names change through
 * setNameEntries, which also posts a NameableNameChanged event, or through the static setNames,
 * which posts nothing.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class ChatNode implements Comparable, Nameable
{

	static final int ZERO = 0;

	NameKey previousName;
	NameKey currentName;

	public int compareObject(Object o)
	{
		// Every compare variant forwards to compareEntries with the same salt, so all of them give
		// the same result.
		return compareEntries((ChatNode) o, 1554225034);
	}

	public NameKey getCurrentName()
	{
		return this.currentName;
	}

	public String getUsername(int salt)
	{
		try
		{
			if (null == this.currentName)
			{
				if (salt == 1533681493)
					throw new IllegalStateException();
				// A missing current name gives an empty string rather than null, except when salt
				// equals 1533681493, which throws.
				return "";
			}
			else
			{
				return this.currentName.getRawName((byte) 103);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.bt(" + ')');
		}
	}

	public NameKey getPreviousEntry()
	{
		return this.previousName;
	}

	public String getCurrentString()
	{
		return null == this.currentName ? "" : this.currentName.getRawName((byte) 124);
	}

	public int compareByName(ChatNode other)
	{
		return NameKey.compareKeys(this.currentName, other.currentName, 1591588445);
	}

	public String getPreviousString(int salt)
	{
		try
		{
			// A missing previous name becomes "" here, while getPrevName below returns null in the
			// same case.
			return null == this.previousName ? "" : this.previousName.getRawName((byte) 25);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.bs(" + ')');
		}
	}

	/**
	 * Returns the current name of this object
	 *
	 * @return current name
	 */
	@Override
	public String getName()
	{
		// Unlike the raw-text getters, there is no null check here, so currentName must already be
		// set.
		return getNameEntry().getName();
	}

	@Override
	public int compareTo(Object o)
	{
		try
		{
			return this.compareEntries((ChatNode) o, 1554225034);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.compareTo(" + ')');
		}
	}

	/**
	 * Returns the previous name of this object
	 *
	 * @return previous name
	 */
	@Override
	public String getPrevName()
	{
		NameKey entry = getPreviousEntry();
		// A null previous name gives null here, not the empty string that the raw-text getters
		// return.
		return entry == null
				? null
				: entry.getName();
	}

	public int compareOther(Object o)
	{
		return compareEntries((ChatNode) o, 1554225034);
	}

	public NameKey getNameEntry()
	{
		return this.currentName;
	}

	public int compareWithObject(Object o)
	{
		return compareEntries((ChatNode) o, 1554225034);
	}

	public int compareAlt(Object o)
	{
		return compareEntries((ChatNode) o, 1554225034);
	}

	public NameKey getNameKey(int salt)
	{
		try
		{
			return this.currentName;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.az(" + ')');
		}
	}

	public int compareByNameEntry(ChatNode other)
	{
		return NameKey.compareKeys(this.currentName, other.currentName, 1591588445);
	}

	public static void setNames(ChatNode chatNode, NameKey current, NameKey previous)
	{
		if (chatNode == null)
		{
			chatNode.getNameEntry();
		}

		// current is required and previous may be null; this static path sets both fields without
		// posting a name-change event.
		if (null == current)
		{
			throw new NullPointerException();
		}
		else
		{
			chatNode.currentName = current;
			chatNode.previousName = previous;
		}
	}

	static final int multiplyShift(int a, int b, int c, int d, byte flag)
	{
		try
		{
			// Uses int arithmetic, so large products wrap around; for a=1, b=2, c=65536, d=0 it
			// gives 131072 >> 16 = 2, and the shift keeps the sign, so -131072 gives -2.
			return b * c - a * d >> 16;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.aw(" + ')');
		}
	}

	public int compareByCurrent(ChatNode other)
	{
		return NameKey.compareKeys(this.currentName, other.currentName, 1591588445);
	}

	ChatNode()
	{
	}

	public NameKey getCurrentHolder()
	{
		return this.currentName;
	}

	public String getCurrentNameText()
	{
		return this.currentName == null ? "" : this.currentName.getRawName((byte) 100);
	}

	public int compareCurrent(ChatNode other)
	{
		return NameKey.compareKeys(this.currentName, other.currentName, 1591588445);
	}

	public static String textOf(ChatNode chatNode)
	{
		return chatNode.currentName == null ? "" : chatNode.currentName.getRawName((byte) 65);
	}

	/**
	 * Dispatch NameableNameChanged event to event bus
	 */
	public void fireNameChanged(int salt)
	{
		NameableNameChanged nameableNameChanged = new NameableNameChanged(this);
		// The salt is unused; each call builds a new event that carries this node.
		GameClient.clientInstance.getCallbacks().post(nameableNameChanged);
	}

	public static boolean getFlag(FlagArray input, int index)
	{
		if (input == null)
			return input.isSet(index);
		// Any index outside 0..111 returns false without reading the array, so index 112 gives
		// false.
		return (index >= 0 && index < 112) && input.flags[index];
	}

	void setNameEntries(NameKey current, NameKey previous, int salt)
	{
		try
		{
			if (null == current)
			{
				throw new NullPointerException();
			}
			else
			{
				this.currentName = current;
				this.previousName = previous;
				// The event fires only after both fields are assigned, so listeners read the new
				// names.
				this.fireNameChanged(-1);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.bu(" + ')');
		}
	}

	public String getPreviousNameText()
	{
		return null == this.previousName ? "" : this.previousName.getRawName((byte) 53);
	}

	public String getPreviousLabel()
	{
		return null == this.previousName ? "" : this.previousName.getRawName((byte) 73);
	}

	public int compareEntries(ChatNode other, int salt)
	{
		try
		{
			// other must be non-null, because its currentName is read directly.
			return NameKey.compareKeys(this.currentName, other.currentName, 1591588445);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tl.aw(" + ')');
		}
	}
}
