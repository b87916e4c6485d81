package unnamed;

/**
 * A marked place on the world map: its element key, its world position and its position on the
 * map (box). Decoded from: key (2 bytes), a visibility byte (1 shows it), the packed world position
 * and the packed map position.
 */
public class MapLocation {

	final int key;
	final boolean visible;
	public final TextList position;
	public final TextList box;

	MapLocation(BitReader reader) {
		this.key = reader.readUnsignedShort(0);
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

	int mapX() {
		return this.box.x * 1526442279;
	}

	int mapY() {
		return this.box.y * 1470369101;
	}
}
