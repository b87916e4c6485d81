package unnamed;

/** The byte buffer as incoming packets are read, bit access included; see BitReader. */
public class PacketReader extends Buffer2 {
	public PacketReader(byte[] data) {
		super(data);
	}

	/** The bytes from the read position to the end, as one record. */
	public PacketRecord readRecord() {
		byte[] bytes = java.util.Arrays.copyOfRange(data, index(), data.length);
		// Moving the index to the end keeps these bytes from being read again; already at the end,
		// the record is empty.
		setIndex(data.length);
		return new PacketRecord(bytes);
	}
}
