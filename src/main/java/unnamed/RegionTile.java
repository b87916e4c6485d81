package unnamed;

public class RegionTile implements net.runelite.api.worldmap.WorldMapRegion {
}
