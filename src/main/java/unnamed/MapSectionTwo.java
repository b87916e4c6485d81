package unnamed;

/**
 * A section that maps one 8 by 8 chunk: plane, plane count, then source and destination each as
 * region x, region y, chunk x, chunk y.
 */
public class MapSectionTwo extends MapSection {

	@Override
	public void decode(BitReader reader, int guard) {
		this.plane = reader.readUnsignedByte((byte) 0);
		this.planeCount = reader.readUnsignedByte((byte) 0);
		int srcX = reader.readUnsignedByte((byte) 0) << 6;
		int srcY = reader.readUnsignedByte((byte) 0) << 6;
		// Tile origin = region * 64 + chunk * 8, so region 50 with chunk 3 is 3224.
		srcX += reader.readUnsignedByte((byte) 0) << 3;
		srcY += reader.readUnsignedByte((byte) 0) << 3;
		int dstX = reader.readUnsignedByte((byte) 0) << 6;
		int dstY = reader.readUnsignedByte((byte) 0) << 6;
		dstX += reader.readUnsignedByte((byte) 0) << 3;
		dstY += reader.readUnsignedByte((byte) 0) << 3;
		this.place(srcX, srcY, dstX, dstY, 8, 8);
	}
}
