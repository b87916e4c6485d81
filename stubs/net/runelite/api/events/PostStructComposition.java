// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

import net.runelite.api.StructComposition;

public class PostStructComposition
{
	private StructComposition structComposition;

	public void setStructComposition(StructComposition structComposition)
	{
		this.structComposition = structComposition;
	}
}
