package unnamed;

/**
 * A section that maps one whole 64 by 64 region: plane, plane count, source region x and y, then
 * destination region x and y.
 */
public class MapSectionZero extends MapSection {

	@Override
	public void decode(BitReader reader, int guard) {
		this.plane = reader.readUnsignedByte((byte) 0);
		this.planeCount = reader.readUnsignedByte((byte) 0);
		// Region bytes become tile origins (50 becomes 3200); the block is always 64 by 64.
		int srcX = reader.readUnsignedByte((byte) 0) << 6;
		int srcY = reader.readUnsignedByte((byte) 0) << 6;
		int dstX = reader.readUnsignedByte((byte) 0) << 6;
		int dstY = reader.readUnsignedByte((byte) 0) << 6;
		this.place(srcX, srcY, dstX, dstY, 64, 64);
	}
}
