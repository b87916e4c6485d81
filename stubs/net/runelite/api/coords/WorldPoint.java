// Stand-in for the host API: only what the client's files use.
package net.runelite.api.coords;

import net.runelite.api.Scene;

// A tile in world coordinates.
public class WorldPoint
{
	public final int x;
	public final int y;
	public final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	// Scene tile (x, y) on plane, offset by the scene's base.
	public static WorldPoint fromScene(Scene scene, int x, int y, int plane)
	{
		return new WorldPoint(x + scene.getBaseX(), y + scene.getBaseY(), plane);
	}
}
