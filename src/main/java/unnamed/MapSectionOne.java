package unnamed;

/**
 * A section that maps a block of whole regions: plane, plane count, the source region x and y, the
 * block's width and height in regions, then the destination region x and y.
 */
public class MapSectionOne extends MapSection {

	@Override
	public void decode(BitReader reader, int guard) {
		this.plane = reader.readUnsignedByte((byte) 0);
		this.planeCount = reader.readUnsignedByte((byte) 0);
		int srcX = reader.readUnsignedByte((byte) 0) << 6;
		int srcY = reader.readUnsignedByte((byte) 0) << 6;
		// Width and height are counted in regions, so 2 reads as 128 tiles.
		int width = reader.readUnsignedByte((byte) 0) << 6;
		int height = reader.readUnsignedByte((byte) 0) << 6;
		int dstX = reader.readUnsignedByte((byte) 0) << 6;
		int dstY = reader.readUnsignedByte((byte) 0) << 6;
		this.place(srcX, srcY, dstX, dstY, width, height);
	}
}
