// Stand-in for the host API: only what the client's files use.
package net.runelite.api.events;

import net.runelite.api.HealthBarConfig;

public class PostHealthBarConfig
{
	private HealthBarConfig healthBarConfig;

	public void setHealthBarConfig(HealthBarConfig healthBarConfig)
	{
		this.healthBarConfig = healthBarConfig;
	}
}
