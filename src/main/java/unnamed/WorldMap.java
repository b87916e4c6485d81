package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.WorldMapData;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * The world map: its view of the current area, whether it is hidden, the map tile at the centre
 * of the box it is drawn in, the zoom (screen pixels a map tile, 1 to 8) that the view and the
 * host read, the location keys found by the last click (they flash), and the fonts of its labels.
 * The world-map component draws it each frame and hands it the wheel, drags and clicks.
 */
public class WorldMap implements net.runelite.api.worldmap.WorldMap {

	/** Client cycles a marked location takes to flash on and off. */
	static final int FLASH_PERIOD = 50;

	boolean hidden;
	WorldMapView view;
	/**
	 * Starts at 1, one pixel a tile, so area() and drag() divide by a non-zero zoom before a map
	 * loads.
	 */
	float zoom = 1.0F;
	int centerX;
	int centerY;
	/**
	 * Holds location keys, not locations; click() replaces its contents and draw() passes the set
	 * on to flash them.
	 */
	final HashSet marked = new HashSet();
	Font boldFont;
	HashMap fonts;

	/**
	 * Builds the view over the geography and ground archives and loads the current map area; the
	 * map starts centred on its grid at the area's own zoom.
	 */
	public void init(Archive worldMapArchive, Archive geography, Archive ground, Font boldFont, HashMap fonts, SpriteMask[] sprites, int guard) {
		this.boldFont = boldFont;
		this.fonts = fonts;
		this.view = new WorldMapView(sprites, new HashMap(), geography, ground);
		this.view.loadMap(worldMapArchive, ObjectModels.currentMap.groupName, false);
		if (this.view.isLoaded()) {
			// Centre of the grid, which drag() treats as regions.length * 64 tiles wide; e.g. base
			// 3200 with 3 columns gives 3296.
			this.centerX = this.view.getBaseX() + this.view.regions.length * 32;
			// Needs at least one column; the length of a column is the grid's height in regions.
			this.centerY = this.view.getBaseY() + this.view.regions[0].length * 32;
			this.zoom = WorldMapView.getClampedZoom(this.view, this.view.mapData.getZoom(0), 1);
		}
	}

	/** Drops every rendered region image, so the map redraws with the current brightness. */
	public static void refresh(WorldMap map, byte guard) {
		// Nothing is cleared before init or before a map has loaded.
		if (map.view == null || map.view.regions == null) {
			return;
		}
		for (RegionTile[] column : map.view.regions) {
			for (RegionTile tile : column) {
				if (tile != null) {
					// Only the cached images go; the tiles and the grid stay.
					tile.images.clear();
				}
			}
		}
	}

	/** The map tiles the box shows, relative to the map's base: x1, y1, x2, y2 (y to the north). */
	int[] area(int width, int height) {
		// Goes half the box's span in tiles back from the centre; e.g. width 400 at zoom 2 spans
		// 200 tiles, so x1 is 100 tiles before the centre.
		int x1 = this.centerX - this.view.getBaseX() - (int) (width / this.zoom / 2);
		int y1 = this.centerY - this.view.getBaseY() - (int) (height / this.zoom / 2);
		// The int casts truncate, so a part tile at the far edge is dropped.
		return new int[] {x1, y1, x1 + (int) (width / this.zoom), y1 + (int) (height / this.zoom)};
	}

	/**
	 * Draws the map into the screen box: the regions at the zoom, their locations (the marked ones
	 * flashing at tick, in client cycles), the area's name and description, and in the box's
	 * top-right corner the overview of the whole area with the marked locations flashing.
	 */
	public void draw(int x, int y, int width, int height, int tick) {
		// Before init, or while the map is not loaded, nothing is drawn and the clip is left
		// alone.
		if (this.view == null || !this.view.isLoaded()) {
			return;
		}
		// Saves the caller's clip so drawing stays inside the box and the caller's clip is
		// restored afterwards.
		int[] saved = new int[4];
		Viewport.saveClip(saved);
		Viewport.setClip(x, y, x + width, y + height);
		int[] area = this.area(width, height);
		this.view.drawRegionTiles(area[0], area[1], area[2], area[3], x, y, x + width, y + height);
		this.view.drawRegionObjects(area[0], area[1], area[2], area[3], x, y, x + width, y + height, null, this.marked, tick, FLASH_PERIOD, true);
		// The overview is a square a quarter of the box's shorter side, inset 4 pixels from the
		// top-right corner.
		int side = Math.min(width, height) / 4;
		WorldMapView.drawMarkers(this.view, x + width - side - 4, y + 4, side, side, this.marked, tick, FLASH_PERIOD, 0);
		this.boldFont.drawTextBasic(this.view.mapData.getName(0), x, y + 4, width, 20, 0xffffff, 0, 1, 0, 0);
		((Font) this.fonts.get(FontIds.plain)).drawTextBasic(this.view.mapData.getDescription(0), x, y + 24, width, 16, 0xe0e0a0, 0, 1, 0, 0);
		Viewport.restoreClip(saved);
	}

	/**
	 * A turn of the wheel by steps notches over a box width pixels wide: each notch away from the
	 * user (negative) shows a fifth fewer tiles, each towards the user a quarter more.
	 */
	public void zoomBy(int steps, int width) {
		// Works in tiles shown rather than zoom; e.g. width 400 at zoom 2 is 200 tiles, one notch
		// away gives 160 and one notch towards gives 251.
		int tiles = Math.round(width / this.zoom);
		for (int step = 0; step < Math.abs(steps); step++) {
			// The +1 lets small counts still grow: 3 * 5 / 4 alone stays 3, while this gives 4.
			tiles = steps < 0 ? tiles * 4 / 5 : tiles * 5 / 4 + 1;
		}
		// Repeated shrinking can reach 0 (1 * 4 / 5), so at least one tile is passed.
		this.zoom = WorldMapView.getClampedZoom(this.view, width, Math.max(tiles, 1));
	}

	/**
	 * A drag by (dx, dy) screen pixels moves the map with the pointer by the whole map tiles they
	 * span, kept over the grid; returns the pixels {x, y} those tiles take, the rest being left
	 * for the next drag.
	 */
	public int[] drag(int dx, int dy) {
		int baseX = this.view.getBaseX();
		int baseY = this.view.getBaseY();
		// Truncates toward zero, so a drag shorter than one tile's pixels moves nothing and
		// returns {0, 0}.
		int tilesX = (int) (dx / this.zoom);
		int tilesY = (int) (dy / this.zoom);
		// Dragging right brings westward tiles into view, so x moves against dx; screen y grows
		// down and map y grows north, so y moves with dy. The centre is kept between the base and
		// the base plus the grid's size.
		this.centerX = Math.max(baseX, Math.min(baseX + this.view.regions.length * 64, this.centerX - tilesX));
		this.centerY = Math.max(baseY, Math.min(baseY + this.view.regions[0].length * 64, this.centerY + tilesY));
		// E.g. dx 7 at zoom 2 moves 3 tiles and returns 6, which leaves 1 pixel for the next drag.
		return new int[] {Math.round(tilesX * this.zoom), Math.round(tilesY * this.zoom)};
	}

	/**
	 * A click at (pointX, pointY) on the map drawn in the box: the locations under it, whose keys
	 * become the marked ones.
	 */
	public List click(int x, int y, int width, int height, int pointX, int pointY) {
		int[] area = this.area(width, height);
		List found = this.view.getObjectsInArea(area[0], area[1], area[2], area[3], x, y, width, height, pointX, pointY, 1767682684);
		// Cleared even when nothing is found, so a click on empty map stops the flashing.
		this.marked.clear();
		for (Iterator iterator = found.iterator(); iterator.hasNext();) {
			this.marked.add(((MapLocation) iterator.next()).getKey(0));
		}
		return found;
	}

	@Override
	public WorldMapRenderer getWorldMapRenderer() {
		return this.view;
	}

	@Override
	public WorldMapData getWorldMapData() {
		// Null before init; getWorldMapRenderer returns the null view in that case.
		return this.view == null ? null : this.view.mapData;
	}

	@Override
	public float getWorldMapZoom() {
		return this.zoom;
	}
}
