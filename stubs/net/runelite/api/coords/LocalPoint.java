// Stand-in for the host API: only what the client's files use.
package net.runelite.api.coords;

import net.runelite.api.Scene;
import net.runelite.api.WorldView;

// A point in local units (128 per tile) within a world view.
public class LocalPoint
{
	public final int x;
	public final int y;
	public final int worldView;

	public LocalPoint(int x, int y, int worldView)
	{
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView)
	{
		this(x, y, worldView.getId());
	}

	// The centre of scene tile (x, y).
	public static LocalPoint fromScene(int x, int y, Scene scene)
	{
		return new LocalPoint((x << 7) + 64, (y << 7) + 64, scene.getWorldViewId());
	}
}
