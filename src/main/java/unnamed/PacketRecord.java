package unnamed;

/**
 * A record read whole from a packet (PacketReader.readRecord).
 */
public class PacketRecord {
}
