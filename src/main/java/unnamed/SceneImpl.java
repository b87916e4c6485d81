package unnamed;

/**
 * The scene's per-tile arrays. A tile is addressed by one index that packs the plane, the padded x
 * and the padded y: plane << planeShift | x << xShift | y. Each tile owns five game object slots.
 */
public abstract class SceneImpl implements net.runelite.api.Scene {

	public int offset;
	public int planeShift;
	public int xShift;
	public int xMask;
	public int yMask;
	public int[] tileFlags;
	public int[] settings;
	public int[] heights;
	public TilePaint[] tilePaints;
	public TileModel[] tileModels;
	public GroundObjectImpl[] groundObjects;
	public DecorativeObjectImpl[] decorativeObjects;
	public TileDecoration[] wallObjects;
	public ItemLayerImpl[] itemLayers;
	public PlacedObject[] gameObjects;

	/** Sizes the arrays for four planes of paddedX by paddedY tiles. */
	void allocate(int paddedX, int paddedY, int offset) {
		this.offset = offset;
		// This is the number of bits that hold paddedY - 1; e.g. 104 needs 7 bits (0..127), and a
		// size of 1 needs 0 bits.
		int yBits = 32 - Integer.numberOfLeadingZeros(paddedY - 1);
		int xBits = 32 - Integer.numberOfLeadingZeros(paddedX - 1);
		this.xShift = yBits;
		this.yMask = (1 << yBits) - 1;
		this.xMask = (1 << xBits) - 1;
		// The plane bits sit above both the x and the y bits.
		this.planeShift = xBits + yBits;
		// There are four planes; e.g. 7 + 7 bits gives 4 << 14 = 65536 entries per array.
		int count = 4 << this.planeShift;
		this.tileFlags = new int[count];
		this.settings = new int[count];
		this.heights = new int[count];
		this.tilePaints = new TilePaint[count];
		this.tileModels = new TileModel[count];
		this.groundObjects = new GroundObjectImpl[count];
		this.decorativeObjects = new DecorativeObjectImpl[count];
		this.wallObjects = new TileDecoration[count];
		this.itemLayers = new ItemLayerImpl[count];
		// There are five game object slots for each tile index.
		this.gameObjects = new PlacedObject[count * 5];
	}

	/** The index of a tile given in unpadded scene coordinates. */
	int indexOf(int plane, int x, int y) {
		// + binds tighter than <<, which binds tighter than |, so the offset is added to x and y
		// before shifting. Callers keep x and y inside the padded size.
		return plane << this.planeShift | x + this.offset << this.xShift | y + this.offset;
	}

	/** The tile's ground height minus the height of the same spot one plane down. */
	public int offsetHeight(int tileIndex) {
		// & 3 keeps only the two plane bits.
		int plane = tileIndex >> this.planeShift & 3;
		// Plane 0 has no plane below it to measure against.
		if (plane == 0) {
			return 0;
		}
		// Subtracting 1 << planeShift steps to the same x and y one plane down.
		return this.heights[tileIndex] - this.heights[tileIndex - (1 << this.planeShift)];
	}

	/** The plane a tile is drawn on: bridge tiles (settings bit 2 one plane up) draw one lower. */
	public int renderLevelAt(int tileIndex) {
		int plane = tileIndex >> this.planeShift & 3;
		// If the tile above is a bridge, this tile draws on its own plane. The check is limited to
		// planes below 3 so the index one plane up stays in range.
		if (plane < 3 && (this.settings[tileIndex + (1 << this.planeShift)] & 2) != 0) {
			return plane;
		}
		// A flagged tile above plane 0 draws one plane lower.
		return plane > 0 && (this.settings[tileIndex] & 2) != 0 ? plane - 1 : plane;
	}
}
