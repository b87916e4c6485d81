package unnamed;

import java.util.HashMap;

import net.runelite.api.WorldMapData;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * The world map: its view of the current area, whether it is hidden, and the zoom the host reads.
 */
public class WorldMap implements net.runelite.api.worldmap.WorldMap {

	boolean hidden;
	WorldMapView view;
	float zoom = 1.0F;

	/** Builds the view over the geography and ground archives and loads the current map area. */
	public void init(Archive worldMapArchive, Archive geography, Archive ground, Font boldFont, HashMap fonts, SpriteMask[] sprites, int guard) {
		this.view = new WorldMapView(sprites, new HashMap(), geography, ground);
		this.view.loadMap(worldMapArchive, ObjectModels.currentMap.groupName, false);
	}

	/** Drops every rendered region image, so the map redraws with the current brightness. */
	public static void refresh(WorldMap map, byte guard) {
		if (map.view == null || map.view.regions == null) {
			return;
		}
		for (RegionTile[] column : map.view.regions) {
			for (RegionTile tile : column) {
				if (tile != null) {
					tile.images.clear();
				}
			}
		}
	}

	@Override
	public WorldMapRenderer getWorldMapRenderer() {
		return this.view;
	}

	@Override
	public WorldMapData getWorldMapData() {
		return this.view == null ? null : this.view.mapData;
	}

	@Override
	public float getWorldMapZoom() {
		return this.zoom;
	}
}
