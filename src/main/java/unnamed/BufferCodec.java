/*
 * Reads a seed and target from the input buffer through ParamHolder, then counts up from zero
 * until NonceChecker accepts the counter and writes that counter as a long into a new BitReader
 * built with 100. The encode, decode, pack and unpack entry points each run this same search
 * through encodeInto, and decodeInto holds an identical loop.
 */
package unnamed;

/**
 * Answers the challenge read from a buffer with the first counter value that the checker accepts.
 */
public class BufferCodec implements BufferProcessor {

  @Override
  public BitReader encode(BitReader input) {
    BitReader output = new BitReader(100);
    encodeInto(input, output);
    return output;
  }

  @Override
  public BitReader decode(BitReader input) {
    BitReader output = new BitReader(100);
    encodeInto(input, output);
    return output;
  }

  void encodeInto(BitReader input, BitReader output) {
    ParamHolder params = new ParamHolder(input);
    NonceChecker checker = new NonceChecker(params);
    long i = 0;
    // The search is linear with no upper bound: it ends only when accepts returns true for the
    // current seed, target and counter.
    while (!checker.accepts(params.getSeed(), params.getTarget(), i)) {
      i++;
    }
    output.writeLong(i);
  }

  @Override
  public BitReader pack(BitReader input) {
    BitReader output = new BitReader(100);
    encodeInto(input, output);
    return output;
  }

  /**
   * A null data array on the buffer's reader means there is no payload.
   */
  public static boolean hasPayload(ModelBuffer buffer) {
    return buffer.reader.data != null;
  }

  @Override
  public BitReader unpack(BitReader input) {
    BitReader output = new BitReader(100);
    encodeInto(input, output);
    return output;
  }

  void decodeInto(BitReader input, BitReader output) {
    ParamHolder params = new ParamHolder(input);
    NonceChecker checker = new NonceChecker(params);
    long i = 0;
    while (!checker.accepts(params.getSeed(), params.getTarget(), i)) {
      i++;
    }
    output.writeLong(i);
  }
}
