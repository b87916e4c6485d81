// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

import net.runelite.api.AmbientSoundEffect;

public class AmbientSoundEffectCreated
{
	private final AmbientSoundEffect ambientSoundEffect;

	public AmbientSoundEffectCreated(AmbientSoundEffect ambientSoundEffect)
	{
		this.ambientSoundEffect = ambientSoundEffect;
	}
}
