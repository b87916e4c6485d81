package unnamed;

/**
 * Loads the 104 by 104 tile area whose corner is (baseX, baseY) into a scene and its collision
 * maps, region by region, on a worker thread. Each 64 by 64 region has a terrain file
 * "terrain_<x>_<y>" and an object file "objects_<x>_<y>" in the maps archive. The terrain file
 * holds, for each plane and tile, a height byte, a settings byte and an overlay colour (three
 * bytes, 0 for none); settings bit 1 blocks the tile. The object file is what
 * CollisionMap.decodeObjects reads.
 */
public class MapLoadTask implements Runnable {

	static final int SIZE = 104;

	final Scene scene;
	final CollisionMap[] collisionMaps;
	final Archive archive;
	final MapLoadOptions options;
	public int baseX;
	public int baseY;
	public int regionX;
	public int regionY;
	public int plane;
	/**
	 * Volatile because cancel runs on another thread; the worker checks it before each region.
	 */
	volatile boolean cancelled;
	/** Set once every region is in (not when cancelled). */
	volatile boolean done;

	public MapLoadTask(Scene scene, CollisionMap[] collisionMaps, Archive archive, MapLoadOptions options) {
		this.scene = scene;
		this.collisionMaps = collisionMaps;
		this.archive = archive;
		this.options = options;
	}

	/**
	 * Clears the view (actors, items, locations, scene and collision; the local player stays in
	 * it), moves its origin to the area's corner and plane, then loads on a worker thread.
	 */
	public void start() {
		WorldView2 view = this.scene.owner;
		// Clears the old area first so its actors and scene don't mix with the new one.
		view.reset(-1522932901);
		Entity local = LocalPlayerHolder.localPlayer;
		LongHashTable.insertIntoTable(view.players, local, local.key);
		// Stored in the view under its multipliers.
		view.baseX = this.baseX * -668053121;
		view.baseY = this.baseY * 2137414501;
		view.plane = this.plane * -2129981951;
		Thread thread = new Thread(this, "map load");
		// A daemon thread, so an unfinished load never keeps the JVM running.
		thread.setDaemon(true);
		thread.start();
	}

	public void cancel() {
		this.cancelled = true;
	}

	@Override
	public void run() {
		// Covers the regions holding tiles baseX to baseX + 103. For example, baseX 3200 gives
		// regions 50 to 51, since 3303 >> 6 = 51.
		for (int rx = this.baseX >> 6; rx <= this.baseX + SIZE - 1 >> 6 && !this.cancelled; rx++) {
			for (int ry = this.baseY >> 6; ry <= this.baseY + SIZE - 1 >> 6 && !this.cancelled; ry++) {
				this.loadRegion(rx, ry);
			}
		}
		// A cancelled load leaves done false and the current region unchanged.
		if (!this.cancelled) {
			RegionX.current = this.regionX * 674658221;
			RegionY.current = this.regionY * -1341702867;
			this.done = true;
		}
	}

	void loadRegion(int rx, int ry) {
		// Offset of the region's corner from the area's corner. It is negative when the region
		// starts before the area, and placeTile drops those tiles.
		int offsetX = (rx << 6) - this.baseX;
		int offsetY = (ry << 6) - this.baseY;
		// A missing terrain file leaves those tiles as they are, but the objects are still loaded.
		byte[] terrain = this.archive.takeFile("terrain_" + rx + "_" + ry, "", 0);
		if (terrain != null) {
			BitReader reader = new BitReader(terrain);
			// Five bytes per tile, with plane outermost, then x, then y: 4 * 64 * 64 * 5 = 81920
			// bytes per region.
			for (int z = 0; z < 4; z++) {
				for (int x = 0; x < 64; x++) {
					for (int y = 0; y < 64; y++) {
						int height = reader.readUnsignedByte((byte) 0);
						int settings = reader.readUnsignedByte((byte) 0);
						int rgb = reader.readUnsignedByte((byte) 0) << 16 | reader.readUnsignedByte((byte) 0) << 8 | reader.readUnsignedByte((byte) 0);
						this.placeTile(z, x + offsetX, y + offsetY, height, settings, rgb);
					}
				}
			}
		}
		// Objects go into the view, so a scene without an owner loads terrain only.
		if (this.options.loadObjects && this.scene.owner != null) {
			byte[] objects = this.archive.takeFile("objects_" + rx + "_" + ry, "", 0);
			if (objects != null) {
				CollisionMap.decodeObjects(this.scene.owner, objects, offsetX, offsetY, (byte) 0);
			}
		}
	}

	void placeTile(int z, int x, int y, int height, int settings, int rgb) {
		// Regions overhang the 104-tile area, and their tiles outside the scene are skipped.
		if (x < 0 || y < 0 || x >= this.scene.sizeX || y >= this.scene.sizeY) {
			return;
		}
		// Heights are stored as depth below plane 0 in steps of 4 units, planes 256 units apart.
		this.scene.heightMap[z][x][y] = -height * 4 - z * 256;
		int index = this.scene.indexOf(z, x, y);
		// For example, height byte 10 on plane 1 gives -40 - 256 = -296.
		this.scene.heights[index] = this.scene.heightMap[z][x][y];
		this.scene.settings[index] = settings;
		if (this.scene.owner != null) {
			this.scene.owner.tileSettings[z][x][y] = (byte) settings;
		}
		// Colour 0 means no overlay, so a pure black overlay is never painted.
		if (rgb != 0) {
			TilePaint paint = new TilePaint();
			paint.rgb = rgb;
			this.scene.tilePaints[index] = paint;
		}
		if ((settings & 1) != 0 && this.collisionMaps != null) {
			// With settings value 2 the block goes on the plane below; on plane 0 it stays on
			// plane 0.
			int level = (settings & 2) != 0 && z > 0 ? z - 1 : z;
			if (this.collisionMaps[level] != null) {
				this.collisionMaps[level].markBlockedTile(x, y);
			}
		}
	}
}
