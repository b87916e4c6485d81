// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

public interface WorldMapData
{
	boolean surfaceContainsPosition(int x, int y);
}
