// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject extends Renderable
{
	int getId();

	LocalPoint getLocation();

	int getStartCycle();

	int getLevel();

	int getZ();

	boolean finished();

	void setFinished(boolean finished);

	Animation getAnimation();

	int getAnimationFrame();
}
