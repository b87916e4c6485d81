package unnamed;

/**
 * The ground colours of one world-map block: a whole region (size 64) or one chunk of it (size 8,
 * at chunkX, chunkY). x and y are the region, read as x * 1165886975 and y * -652642295. Decoded
 * from: region x, region y, and for a chunk chunk x and chunk y, then size * size colours of three
 * bytes each, row by row from the south.
 */
public class MapObject {

	public int x;
	public int y;
	final int chunkX;
	final int chunkY;
	final int size;
	final int[] colors;

	MapObject(BitReader reader, boolean chunk) {
		// Region coordinates are kept under multipliers; read them through regionX and regionY.
		this.x = reader.readUnsignedByte((byte) 0) * -94504449;
		this.y = reader.readUnsignedByte((byte) 0) * 2127009337;
		this.chunkX = chunk ? reader.readUnsignedByte((byte) 0) : 0;
		this.chunkY = chunk ? reader.readUnsignedByte((byte) 0) : 0;
		// A chunk has 8 * 8 = 64 colours and a region 64 * 64 = 4096, three bytes each.
		this.size = chunk ? 8 : 64;
		this.colors = new int[this.size * this.size];
		for (int i = 0; i < this.colors.length; i++) {
			int r = reader.readUnsignedByte((byte) 0);
			int g = reader.readUnsignedByte((byte) 0);
			// Packed as 0xRRGGBB, with red read first.
			this.colors[i] = r << 16 | g << 8 | reader.readUnsignedByte((byte) 0);
		}
	}

	int regionX() {
		return this.x * 1165886975;
	}

	int regionY() {
		return this.y * -652642295;
	}
}
