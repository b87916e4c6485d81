package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * The client's connection to the server: the stream cipher that packet ids are written with,
 * and the queue of built packets that flush() writes to the server's socket (client.connection).
 */
public class PacketSender {

	public StreamCipher cipher;
	OutputStream output;
	final ArrayDeque<RecyclableNode> queue = new ArrayDeque<>();

	public PacketSender(OutputStream output, StreamCipher cipher) {
		this.output = output;
		this.cipher = cipher;
	}

	/** Queues a finished packet; it goes out on the next flush. */
	public static void send(PacketSender connection, RecyclableNode packet, short guard) {
		// Nothing is written here; the packet waits in the queue until flush.
		connection.queue.addLast(packet);
	}

	/** Writes every queued packet in order and returns the nodes to the pool. */
	public void flush() throws IOException {
		RecyclableNode packet;
		while ((packet = queue.pollFirst()) != null) {
			if (output != null) {
				// The decoded offset is the count of bytes built, so only those are sent; with no
				// output, packets are dropped but still pooled.
				output.write(packet.buffer.data, 0, packet.buffer.offset * 1216585693);
			}
			// Pooled only after writing, since the pool may hand the node out again. If write
			// throws, this packet is neither sent nor pooled and the rest stay queued.
			packet.returnToPool();
		}
		if (output != null) {
			output.flush();
		}
	}
}
