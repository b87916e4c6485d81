// Stand-in for the host API: only what the client's files use.
package net.runelite.api.worldmap;

import net.runelite.api.WorldMapData;

public interface WorldMap
{
	WorldMapRenderer getWorldMapRenderer();

	WorldMapData getWorldMapData();

	float getWorldMapZoom();
}
