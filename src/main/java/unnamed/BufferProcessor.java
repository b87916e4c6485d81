package unnamed;

/**
 * A Decoder that also answers under the names encode, pack and unpack.
 */
public interface BufferProcessor extends Decoder {

	BitReader encode(BitReader input);

	BitReader pack(BitReader input);

	BitReader unpack(BitReader input);
}
