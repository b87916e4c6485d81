package unnamed;

/**
 * Receives a one-byte update read from a packet.
 */
public interface UpdateSink {
	/**
	 * Implementations decide what the one-byte value means.
	 */
	void update(int value, int guard);
}
