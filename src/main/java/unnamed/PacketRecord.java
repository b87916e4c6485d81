package unnamed;

/**
 * A record read whole from a packet (PacketReader.readRecord): its bytes.
 */
public class PacketRecord {

	public final byte[] data;

	public PacketRecord(byte[] data) {
		// Keeps the given array itself; later writes to it show here.
		this.data = data;
	}
}
