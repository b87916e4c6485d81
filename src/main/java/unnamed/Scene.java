package unnamed;

/**
 * A world view's scene: the tiles of four planes and what is placed on them, the visible tile
 * bounds and the hovered and menu tiles. It holds the view's own height array. The drawing itself
 * belongs to the host renderer; the checks here answer from the bounds the scene keeps.
 */
public class Scene extends SceneImpl {

	/** The top-level view the local player lives in. */
	static WorldView2 mainView;

	public WorldView2 owner;
	public final int viewId;
	public final int sizeX;
	public final int sizeY;
	public final int tileOffset;
	public int plane;
	public int topLevel;
	public final int[][][] heightMap;
	public final GroundTile[][][] tiles;
	public final SceneTileImpl[][][] sceneTiles;
	final SceneTileImpl[][][] unpaddedTiles;
	/** Visible tile rectangle {minX, minY, maxX, maxY}. */
	public int[] region = new int[4];
	/** Screen clip {x1, y1, x2, y2}. */
	public int[] bounds = new int[4];
	/** Screen area last drawn {x, y, width, height}. */
	public int[] canvas = new int[4];
	public int minTileX;
	public int minTileY;
	public int maxTileX;
	public int maxTileY;
	public int hoverTileX = -1;
	public int hoverTileY = -1;
	public int menuTileX = -1;
	public int menuTileY = -1;
	public int selectedIndex = -1;
	public boolean active;
	/** Objects added for one frame only, removed by update(). */
	final java.util.ArrayList temporary = new java.util.ArrayList();

	public Scene(int viewId, int levels, int sizeX, int sizeY, int plane, SceneInput input, int[][][] heights) {
		this.viewId = viewId;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.plane = plane;
		this.topLevel = levels;
		this.heightMap = heights;
		// No input means no padding around the scene.
		this.tileOffset = input == null ? 0 : input.tileOffset;
		// Padding goes on both sides: sizeX 104 with offset 24 gives 152.
		int paddedX = sizeX + 2 * this.tileOffset;
		int paddedY = sizeY + 2 * this.tileOffset;
		// Must run before the tile loop, which reads planeShift and xShift.
		this.allocate(paddedX, paddedY, this.tileOffset);
		this.tiles = new GroundTile[levels][sizeX][sizeY];
		this.sceneTiles = new SceneTileImpl[levels][paddedX][paddedY];
		this.unpaddedTiles = new SceneTileImpl[levels][sizeX][sizeY];
		for (int z = 0; z < levels; z++) {
			for (int x = 0; x < paddedX; x++) {
				for (int y = 0; y < paddedY; y++) {
					// The tile id packs plane, x and y with those shifts.
					this.sceneTiles[z][x][y] = new SceneTileImpl(this, z << this.planeShift | x << this.xShift | y);
				}
			}
			for (int x = 0; x < sizeX; x++) {
				// Copies references: unpaddedTiles[z][x][y] is the same object as sceneTiles[z][x
				// + offset][y + offset].
				System.arraycopy(this.sceneTiles[z][x + this.tileOffset], this.tileOffset, this.unpaddedTiles[z][x], 0, sizeY);
			}
		}
		// At first the whole scene is visible and no tile is hovered or in the menu.
		this.setBounds(0, 0, sizeX, sizeY, -1, -1, -1, -1);
	}

	@Override
	public int getBaseX() {
		// Without an owner the base is 0.
		return this.owner == null ? 0 : this.owner.getBaseX();
	}

	@Override
	public int getBaseY() {
		return this.owner == null ? 0 : this.owner.getBaseY();
	}

	@Override
	public int getWorldViewId() {
		return this.viewId;
	}

	/** The scene tiles by plane and unpadded x and y. */
	public SceneTileImpl[][][] getTiles() {
		return this.unpaddedTiles;
	}

	GroundTile tileAt(int plane, int x, int y) {
		GroundTile tile = this.tiles[plane][x][y];
		if (tile == null) {
			// Made on first use, so tiles holds null for any tile never touched.
			tile = this.tiles[plane][x][y] = new GroundTile(plane, x, y);
		}
		return tile;
	}

	/** Empties every tile and per-tile slot. */
	public void clear() {
		for (int z = 0; z < this.tiles.length; z++) {
			// Only the ground tiles are emptied; sceneTiles and unpaddedTiles keep their objects.
			for (int x = 0; x < this.sizeX; x++) {
				java.util.Arrays.fill(this.tiles[z][x], null);
			}
		}
		java.util.Arrays.fill(this.tileFlags, 0);
		java.util.Arrays.fill(this.settings, 0);
		java.util.Arrays.fill(this.tilePaints, null);
		java.util.Arrays.fill(this.tileModels, null);
		java.util.Arrays.fill(this.groundObjects, null);
		java.util.Arrays.fill(this.decorativeObjects, null);
		java.util.Arrays.fill(this.wallObjects, null);
		java.util.Arrays.fill(this.itemLayers, null);
		java.util.Arrays.fill(this.gameObjects, null);
		// Dropped without removeObject, since the slots were already emptied above.
		this.temporary.clear();
	}

	/** Removes the objects added for the last frame and drops the selection. */
	public void update() {
		// Each object must leave its tiles and slots before the list is cleared.
		for (int i = 0; i < this.temporary.size(); i++) {
			this.removeObject((PlacedObject) this.temporary.get(i));
		}
		this.temporary.clear();
		this.selectedIndex = -1;
		this.active = false;
	}

	/**
	 * Places an actor for this frame on the tiles its radius covers around the fine position
	 * (x, y). Returns false when that area leaves the scene.
	 */
	public boolean addEntity(int plane, int x, int y, int height, int radius, Object renderable, int orientation, long tag, boolean drawFirst) {
		// A tile is 128 fine units: x 640, radius 64 covers tiles 4 to 5.
		int startX = x - radius >> 7;
		int startY = y - radius >> 7;
		int endX = x + radius >> 7;
		int endY = y + radius >> 7;
		// An area past any edge is refused whole; nothing is placed.
		if (startX < 0 || startY < 0 || endX >= this.sizeX || endY >= this.sizeY) {
			return false;
		}
		PlacedObject object = new PlacedObject(plane, startX, startY, endX, endY, renderable, tag);
		object.height = height;
		object.orientation = orientation;
		this.addObject(object);
		this.temporary.add(object);
		return true;
	}

	void addObject(PlacedObject object) {
		// removeObject must read the bounds with these same multipliers or it misses tiles.
		for (int tx = object.startX * -1193957357; tx <= object.endX * -158811479; tx++) {
			for (int ty = object.startY * 1581408207; ty <= object.endY * -499861321; ty++) {
				this.tileAt(object.plane, tx, ty).addObject(object);
				// Five object slots per tile.
				int base = this.indexOf(object.plane, tx, ty) * 5;
				for (int slot = 0; slot < 5; slot++) {
					// Takes the first free slot; with all five full the object is only on the
					// ground tile.
					if (this.gameObjects[base + slot] == null) {
						this.gameObjects[base + slot] = object;
						break;
					}
				}
			}
		}
	}

	void removeObject(PlacedObject object) {
		for (int tx = object.startX * -1193957357; tx <= object.endX * -158811479; tx++) {
			for (int ty = object.startY * 1581408207; ty <= object.endY * -499861321; ty++) {
				GroundTile tile = this.tiles[object.plane][tx][ty];
				// A tile cleared since the object was added is null and skipped.
				if (tile != null) {
					tile.removeObject(object);
				}
				int base = this.indexOf(object.plane, tx, ty) * 5;
				for (int slot = 0; slot < 5; slot++) {
					// No break: every slot holding the object is emptied.
					if (this.gameObjects[base + slot] == object) {
						this.gameObjects[base + slot] = null;
					}
				}
			}
		}
	}

	/** Sets the visible tiles and the hovered and menu tiles. */
	public void setBounds(int minX, int minY, int maxX, int maxY, int hoverX, int hoverY, int menuX, int menuY) {
		// Mins clamp up to 0 and maxes down to the size; the maxes are exclusive.
		this.minTileX = this.region[0] = Math.max(0, minX);
		this.minTileY = this.region[1] = Math.max(0, minY);
		this.maxTileX = this.region[2] = Math.min(this.sizeX, maxX);
		this.maxTileY = this.region[3] = Math.min(this.sizeY, maxY);
		this.hoverTileX = hoverX;
		this.hoverTileY = hoverY;
		this.menuTileX = menuX;
		this.menuTileY = menuY;
	}

	/** The tile index of a scene tile, for ordering tiles by plane, then x, then y. */
	public int regionOf(int plane, int x, int y) {
		return this.indexOf(plane, x, y);
	}

	/** True when the tile (x, y) lies inside the visible rectangle. */
	public boolean isVisible(int x, int y, int padX, int padY) {
		// Pads widen every side of the rectangle; negative pads narrow it.
		return x >= this.minTileX - padX && y >= this.minTileY - padY && x < this.maxTileX + padX && y < this.maxTileY + padY;
	}

	/** True when a tile on the plane is visible and the plane is drawn. */
	public boolean checkTile(int plane, int x, int y, int padX, int padY) {
		return plane < this.topLevel && this.isVisible(x, y, padX, padY);
	}

	/** True when the tile rectangle overlaps the visible rectangle. */
	public boolean checkRegion(int minX, int minY, int maxX, int maxY) {
		return this.renderRegion(this.region, minX, minY, maxX, maxY);
	}

	public boolean renderRegion(int[] region, int minX, int minY, int maxX, int maxY) {
		// The rectangle asked about has inclusive maxes; region's maxes are exclusive.
		return minX < region[2] && maxX >= region[0] && minY < region[3] && maxY >= region[1];
	}

	/** The ground height at (x, y) on plane, relative to the reference tile on drawLevel. */
	public int getHeightOffset(int plane, int x, int y, int drawLevel, int refX, int refY) {
		// Same plane and tile as the reference gives 0.
		return this.heightMap[plane][x][y] - this.heightMap[drawLevel][refX][refY];
	}

	/** Sets the screen clip. */
	public void resetClip(int x1, int y1, int x2, int y2) {
		this.bounds[0] = x1;
		this.bounds[1] = y1;
		this.bounds[2] = x2;
		this.bounds[3] = y2;
	}

	/** Records the area drawn into; true when it meets the clip. */
	public boolean drawRegion(int[] canvas, int x, int y, int width, int height) {
		canvas[0] = x;
		canvas[1] = y;
		canvas[2] = width;
		canvas[3] = height;
		// Half-open test: a width or height of 0 never meets the clip.
		return x < this.bounds[2] && x + width > this.bounds[0] && y < this.bounds[3] && y + height > this.bounds[1];
	}

	/** True when the screen point lies in the clip and the plane is drawn. */
	public boolean test(int[] clip, int level, int depth, int x, int y) {
		// A negative depth is rejected; the clip is half-open.
		return level < this.topLevel && depth >= 0 && x >= clip[0] && x < clip[2] && y >= clip[1] && y < clip[3];
	}
}
