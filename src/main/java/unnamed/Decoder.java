package unnamed;

/**
 * Turns one buffer into another; TaskRunner runs it on its own thread.
 */
public interface Decoder {

	BitReader decode(BitReader input);
}
