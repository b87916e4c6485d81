// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class RemovedFriend
{
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable)
	{
		this.nameable = nameable;
	}
}
