package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;

/**
 * One 64 by 64 tile region of the world map grid: its ground colours, its marked locations, the
 * images rendered for each zoom scale and the screen boxes of the locations last drawn. tileX and
 * tileY are the region, kept so that tileX * -1910339008 and tileY * -1655346624 give the region's
 * first tile.
 */
public class RegionTile implements WorldMapRegion {

	/**
	 * Regions are 64 tiles a side; colors holds one entry per tile, row by row from the south.
	 */
	static final int SIZE = 64;

	public int tileX;
	public int tileY;
	public int tileYAlt;
	final int plane;
	final HashMap overlayMap;
	final int[] colors = new int[SIZE * SIZE];
	final List locations = new ArrayList();
	final HashMap images = new HashMap();
	/** Locations drawn by the last drawWithSet, with their screen boxes {x, y}. */
	final HashMap drawn = new HashMap();

	RegionTile(int regionX, int regionY, int plane, HashMap overlayMap) {
		this.tileX = regionX * 979022361;
		this.tileY = regionY * 1189486233;
		// tileYAlt starts as a copy of the scaled tileY.
		this.tileYAlt = this.tileY;
		this.plane = plane;
		this.overlayMap = overlayMap;
	}

	int originX() {
		return this.tileX * -1910339008;
	}

	int originY() {
		return this.tileY * -1655346624;
	}

	/** Takes the whole region's colours and the locations inside it. */
	public void attachObject(MapObject object, List allLocations, int guard) {
		// The whole block is copied, so object.colors must hold at least 64 * 64 values.
		System.arraycopy(object.colors, 0, this.colors, 0, this.colors.length);
		this.addLocations(allLocations);
	}

	/** For a region without its own block: copies the chunks that fall in it, and its locations. */
	public static void initBounds(RegionTile tile, HashSet chunks, List allLocations, int guard) {
		// >> 6 turns a first tile into a region number; e.g. tile 3200 is region 50.
		int regionX = tile.originX() >> 6;
		int regionY = tile.originY() >> 6;
		for (Iterator iterator = chunks.iterator(); iterator.hasNext();) {
			MapObject chunk = (MapObject) iterator.next();
			if (chunk.regionX() != regionX || chunk.regionY() != regionY) {
				continue;
			}
			for (int y = 0; y < chunk.size; y++) {
				for (int x = 0; x < chunk.size; x++) {
					// A chunk starts at chunkX * 8, chunkY * 8; e.g. chunk (1, 2) starts at column
					// 8, row 16.
					tile.colors[(chunk.chunkY * 8 + y) * SIZE + chunk.chunkX * 8 + x] = chunk.colors[y * chunk.size + x];
				}
			}
		}
		tile.addLocations(allLocations);
	}

	void addLocations(List allLocations) {
		for (Iterator iterator = allLocations.iterator(); iterator.hasNext();) {
			MapLocation location = (MapLocation) iterator.next();
			int x = location.mapX() - this.originX();
			int y = location.mapY() - this.originY();
			// Only locations inside this region are kept. The list is appended to, so a second
			// call adds them again.
			if (x >= 0 && y >= 0 && x < SIZE && y < SIZE) {
				this.locations.add(location);
			}
		}
	}

	public List getLocations(int guard) {
		return this.locations;
	}

	/** Builds the region's image at scale pixels a tile, brightened by the gamma, once per scale. */
	public void render(int scale, RenderBuffer2 buffer, SpriteMask[] sprites, Archive primary, Archive secondary, double gamma) {
		// Each scale is built once; a later call with other colours or gamma does not rebuild it.
		if (this.images.containsKey(scale)) {
			return;
		}
		// e.g. scale 4 gives a 256 by 256 image.
		int side = SIZE * scale;
		int[] image = new int[side * side];
		for (int ty = 0; ty < SIZE; ty++) {
			for (int tx = 0; tx < SIZE; tx++) {
				int rgb = adjust(this.colors[ty * SIZE + tx], gamma);
				// Map rows run north to south on screen, so tile row 0 is the image's last row.
				for (int py = 0; py < scale; py++) {
					int row = (SIZE - 1 - ty) * scale + py;
					for (int px = 0; px < scale; px++) {
						image[row * side + tx * scale + px] = rgb;
					}
				}
			}
		}
		this.images.put(scale, image);
	}

	public void renderAlt(int scale, RenderBuffer2 buffer, SpriteMask[] sprites, Archive primary, Archive secondary, double gamma) {
		this.render(scale, buffer, sprites, primary, secondary, gamma);
	}

	public void renderAltTwo(int scale, RenderBuffer2 buffer, SpriteMask[] sprites, Archive primary, Archive secondary, double gamma) {
		this.render(scale, buffer, sprites, primary, secondary, gamma);
	}

	static int adjust(int rgb, double gamma) {
		// Each channel is raised to gamma on 0 to 1, so gamma above 1 darkens; e.g. 128 at gamma 2
		// becomes 64. The top byte of rgb is dropped.
		int r = (int) (Math.pow((rgb >> 16 & 0xff) / 255.0D, gamma) * 255.0D);
		int g = (int) (Math.pow((rgb >> 8 & 0xff) / 255.0D, gamma) * 255.0D);
		int b = (int) (Math.pow((rgb & 0xff) / 255.0D, gamma) * 255.0D);
		return r << 16 | g << 8 | b;
	}

	/** Draws the largest rendered image scaled to size by size pixels with its corner at (x, y). */
	public void draw(int x, int y, int size, short guard) {
		// The largest scale rendered so far is used; with none, nothing is drawn.
		int best = -1;
		for (Iterator iterator = this.images.keySet().iterator(); iterator.hasNext();) {
			best = Math.max(best, (Integer) iterator.next());
		}
		if (best < 0 || size <= 0 || Viewport.pixels == null) {
			return;
		}
		int[] image = (int[]) this.images.get(best);
		int side = SIZE * best;
		for (int py = Math.max(y, Viewport.clipTop); py < Math.min(y + size, Viewport.clipBottom); py++) {
			// Nearest image row for each screen row, so the image stretches or shrinks to size.
			int sy = (py - y) * side / size;
			for (int px = Math.max(x, Viewport.clipLeft); px < Math.min(x + size, Viewport.clipRight); px++) {
				Viewport.pixels[py * Viewport.width + px] = image[sy * side + (px - x) * side / size];
			}
		}
	}

	static void fillSquare(int x, int y, int half, int rgb) {
		if (Viewport.pixels == null) {
			return;
		}
		// The square is 2 * half + 1 pixels wide, cut to the clip; e.g. half 2 gives 5 by 5.
		for (int py = Math.max(y - half, Viewport.clipTop); py <= Math.min(y + half, Viewport.clipBottom - 1); py++) {
			for (int px = Math.max(x - half, Viewport.clipLeft); px <= Math.min(x + half, Viewport.clipRight - 1); px++) {
				Viewport.pixels[py * Viewport.width + px] = rgb;
			}
		}
	}

	int[] screenPoint(MapLocation location, int x, int y, int size) {
		int lx = location.mapX() - this.originX();
		int ly = location.mapY() - this.originY();
		// Screen y is flipped, so tile row 63, the north edge, lands at the top.
		return new int[] { x + lx * size / SIZE, y + (SIZE - 1 - ly) * size / SIZE };
	}

	/** Draws the visible locations whose key is in keys (every key when keys is null). */
	public void drawWithSet(int x, int y, int size, HashSet keys, int guard) {
		for (Iterator iterator = this.locations.iterator(); iterator.hasNext();) {
			MapLocation location = (MapLocation) iterator.next();
			// Invisible locations are never drawn or recorded, so markLocations cannot flash them.
			if (!location.isVisible(guard) || keys != null && !keys.contains(location.getKey(guard))) {
				continue;
			}
			int[] point = this.screenPoint(location, x, y, size);
			// drawn is cleared only by clearLocations, so entries from earlier draws stay until it
			// is called.
			this.drawn.put(location, point);
			fillSquare(point[0], point[1], 2, 0xffffff);
		}
	}

	public static void clearLocations(RegionTile tile, int guard) {
		tile.drawn.clear();
	}

	/** Flashes the drawn locations whose key is marked: shown in the first half of each period. */
	public void markLocations(HashSet marked, int tick, int period, int guard) {
		// With period 5, ticks 0 to 2 show and 3 to 4 do not; a period of 0 or less always shows.
		if (period > 0 && tick % period >= (period + 1) / 2) {
			return;
		}
		for (Iterator iterator = this.drawn.keySet().iterator(); iterator.hasNext();) {
			MapLocation location = (MapLocation) iterator.next();
			if (marked.contains(location.getKey(guard))) {
				int[] point = (int[]) this.drawn.get(location);
				// The mark is a 9 by 9 square over the 5 by 5 dot.
				fillSquare(point[0], point[1], 4, 0xffff00);
			}
		}
	}

	/** The visible locations within four pixels of (pointX, pointY), with the region drawn at (x, y). */
	public List collectLocations(int x, int y, int size, int pointX, int pointY, int guard) {
		List found = new ArrayList();
		for (Iterator iterator = this.locations.iterator(); iterator.hasNext();) {
			MapLocation location = (MapLocation) iterator.next();
			int[] point = this.screenPoint(location, x, y, size);
			// A square of 4 pixels each way around the point, not a circle; several locations can
			// match.
			if (location.isVisible(guard) && Math.abs(point[0] - pointX) <= 4 && Math.abs(point[1] - pointY) <= 4) {
				found.add(location);
			}
		}
		return found;
	}
}
