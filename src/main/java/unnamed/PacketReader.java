package unnamed;

/** The byte buffer as incoming packets are read, bit access included; see BitReader. */
public class PacketReader extends Buffer2 {
	public PacketReader(byte[] data) {
		super(data);
	}
}
