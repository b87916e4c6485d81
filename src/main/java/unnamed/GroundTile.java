package unnamed;

/**
 * What stands on one scene tile: placed objects (objectCount, read as objectCount * 422153801),
 * the locations (count, read the same way) with their flags and a hash of those flags, the wall
 * decoration, and an attachment the renderer keeps for the tile.
 */
public class GroundTile {

	public int plane;
	public int x;
	public int y;
	public int objectCount;
	/**
	 * Starts with room for five. addObject doubles the array when it is full.
	 */
	public PlacedObject[] objects = new PlacedObject[5];
	public int count;
	public MapManager[] locations = new MapManager[5];
	/**
	 * Parallel to locations: locFlags[i] belongs to locations[i], so both arrays always grow
	 * together.
	 */
	public int[] locFlags = new int[5];
	public int hash;
	public TileDecoration wallDecoration;
	public Object attachment;

	GroundTile(int plane, int x, int y) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}

	/** Adds an object; the arrays grow when full. */
	void addObject(PlacedObject object) {
		int n = this.objectCount * 422153801;
		if (n == this.objects.length) {
			this.objects = java.util.Arrays.copyOf(this.objects, n * 2);
		}
		this.objects[n] = object;
		// Stores n + 1 encoded, so objectCount * 422153801 reads back as n + 1.
		this.objectCount = (n + 1) * -241449991;
	}

	/** Adds a location (count is read as count * 422153801); the arrays grow when full. */
	void addLocation(MapManager location) {
		int n = this.count * 422153801;
		if (n == this.locations.length) {
			this.locations = java.util.Arrays.copyOf(this.locations, n * 2);
			this.locFlags = java.util.Arrays.copyOf(this.locFlags, n * 2);
		}
		this.locations[n] = location;
		this.count = (n + 1) * -241449991;
	}

	/** Removes an object, keeping the order of the rest. */
	void removeObject(PlacedObject object) {
		int n = this.objectCount * 422153801;
		for (int i = 0; i < n; i++) {
			if (this.objects[i] == object) {
				System.arraycopy(this.objects, i + 1, this.objects, i, n - i - 1);
				// Clears the freed last slot so that the array keeps no reference to the removed
				// object.
				this.objects[n - 1] = null;
				this.objectCount = (n - 1) * -241449991;
				// Only the first match is removed. An object that is not present leaves the tile
				// unchanged.
				return;
			}
		}
	}
}
