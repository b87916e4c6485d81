// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class AnimationChanged
{
	private Actor actor;

	public void setActor(Actor actor)
	{
		this.actor = actor;
	}
}
