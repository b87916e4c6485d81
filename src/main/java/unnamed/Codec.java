/*
 * Declares reading and writing of values through a BitReader, with static helpers that each
 * combine two int fields into one key; overflow in those sums wraps silently.
 */
package unnamed;

public interface Codec {
   Object readValue(BitReader reader);

   Object readWithSize(BitReader reader, int size);

   void writeValue(Object value, BitReader writer, int guard);

   void writeSimple(Object value, BitReader writer);

   void writeData(Object value, BitReader writer);

   Object readHeader(BitReader reader);

   static int hashCodeOf(LinkNode node) {
      return 747239103 * node.primaryKey + node.secondaryKey * -111375000;
   }

   static int computeKey(AnimationState state) {
      return 1648101563 * state.frame - 741903671 * state.frameOffset;
   }
}
