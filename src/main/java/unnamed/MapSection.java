package unnamed;

/**
 * One section of a world-map area: a block of world tiles on a range of planes, drawn at another
 * place on the map. This base form reads both rectangles in tiles; the subclasses read coarser
 * layouts (whole regions, region ranges, single chunks).
 */
public class MapSection {

	int plane;
	int planeCount;
	int srcMinX;
	int srcMinY;
	int srcMaxX;
	int srcMaxY;
	int dstMinX;
	int dstMinY;
	int dstMaxX;
	int dstMaxY;

	/**
	 * Two bytes (plane, plane count), then eight shorts: source min x, min y, max x, max y, then
	 * the same for the destination. All bounds are inclusive.
	 */
	public void decode(BitReader reader, int guard) {
		this.plane = reader.readUnsignedByte((byte) 0);
		this.planeCount = reader.readUnsignedByte((byte) 0);
		this.srcMinX = reader.readUnsignedShort(guard);
		this.srcMinY = reader.readUnsignedShort(guard);
		this.srcMaxX = reader.readUnsignedShort(guard);
		this.srcMaxY = reader.readUnsignedShort(guard);
		this.dstMinX = reader.readUnsignedShort(guard);
		this.dstMinY = reader.readUnsignedShort(guard);
		this.dstMaxX = reader.readUnsignedShort(guard);
		this.dstMaxY = reader.readUnsignedShort(guard);
	}

	/**
	 * Sets both rectangles from a source and destination origin and a size, all in tiles.
	 */
	void place(int srcX, int srcY, int dstX, int dstY, int width, int height) {
		this.srcMinX = srcX;
		this.srcMinY = srcY;
		// Max bounds are inclusive: srcX 3200 with width 64 gives srcMaxX 3263.
		this.srcMaxX = srcX + width - 1;
		this.srcMaxY = srcY + height - 1;
		this.dstMinX = dstX;
		this.dstMinY = dstY;
		this.dstMaxX = dstX + width - 1;
		this.dstMaxY = dstY + height - 1;
	}

	/**
	 * Widens the area's region bounds (64-tile units of the map position) to hold this section.
	 */
	public void expandBounds(MapRegion region, int guard) {
		// Each region bound is read and written through its own multiplier pair. The region index
		// is tile >> 6, so dstMaxX 3263 gives 50.
		if (region.minX * -1772867871 > this.dstMinX >> 6) {
			region.minX = (this.dstMinX >> 6) * 1014863137;
		}
		if (region.maxX * 1634868523 < this.dstMaxX >> 6) {
			region.maxX = (this.dstMaxX >> 6) * 1427487107;
		}
		if (region.minY * 82083805 > this.dstMinY >> 6) {
			region.minY = (this.dstMinY >> 6) * 109498485;
		}
		if (region.maxY * -990520379 < this.dstMaxY >> 6) {
			region.maxY = (this.dstMaxY >> 6) * -1039209715;
		}
	}

	/** True when the world tile on that plane lies in this section. */
	public boolean containsPosition(int x, int y, int plane, int guard) {
		// Planes run from plane to plane + planeCount - 1; a count of 0 matches none.
		return plane >= this.plane && plane < this.plane + this.planeCount && x >= this.srcMinX && x <= this.srcMaxX && y >= this.srcMinY
				&& y <= this.srcMaxY;
	}

	/** True when the map position lies in this section. */
	public boolean containsCoord(int x, int y, byte guard) {
		return x >= this.dstMinX && x <= this.dstMaxX && y >= this.dstMinY && y <= this.dstMaxY;
	}

	/** The world coordinate shown at a map position, or null outside the section. */
	public TextList getCoord(int x, int y, byte guard) {
		if (!this.containsCoord(x, y, guard)) {
			return null;
		}
		// Moves by the offset between the two rectangles. The result is always on the section's
		// first plane.
		return new TextList(TextList.pack(this.plane, x - this.dstMinX + this.srcMinX, y - this.dstMinY + this.srcMinY, 0));
	}

	/** The map position of a world tile as {x, y}, or null outside the section. */
	public int[] getTilePosition(int x, int y, int plane, int guard) {
		if (!this.containsPosition(x, y, plane, guard)) {
			return null;
		}
		// The inverse of getCoord for x and y.
		return new int[] { x - this.srcMinX + this.dstMinX, y - this.srcMinY + this.dstMinY };
	}
}
