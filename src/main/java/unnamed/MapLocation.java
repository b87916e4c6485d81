package unnamed;

/**
 * A marked place on the world map: its element key, its position on the map (where the regions
 * and the overview draw it) and its world position (box). Decoded from: key (2 bytes), a
 * visibility byte (1 shows it), the packed map position and the packed world position.
 */
public class MapLocation {

	final int key;
	final boolean visible;
	public final TextList position;
	public final TextList box;

	MapLocation(BitReader reader) {
		this.key = reader.readUnsignedShort(0);
		// Any value other than 1 reads as hidden.
		this.visible = reader.readUnsignedByte((byte) 0) == 1;
		this.position = new TextList(reader.readInt(1358414633));
		this.box = new TextList(reader.readInt(1358414633));
	}

	public int getKey(int guard) {
		return this.key;
	}

	public boolean isVisible(int guard) {
		return this.visible;
	}

	/**
	 * The packed map coordinates are kept under multipliers; read them only through mapX and mapY.
	 */
	int mapX() {
		return this.position.x * 1526442279;
	}

	int mapY() {
		return this.position.y * 1470369101;
	}
}
