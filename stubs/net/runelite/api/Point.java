// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public class Point
{
	public final int x;
	public final int y;

	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
