// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

public class VolumeChanged
{
	public enum Type
	{
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type)
	{
		this.type = type;
	}
}
