package unnamed;

/**
 * The Huffman codec of chat text, built from the binary archive's "huffman" file: one code length
 * per byte value (0 for a value that never occurs). Codes are canonical: shorter codes first, and
 * within one length in byte-value order. Bits are read from the top of each byte down.
 */
public class Huffman {
   // Node n has its children at 2n and 2n + 1; a negative entry is a leaf, ~value.
   int[] tree;

   public Huffman(byte[] lengths) {
      int max = 0;
      int[] count = new int[33];
      for (byte length : lengths) {
         // Lengths must be between 0 and 32. A negative byte or a length above 32 overruns count
         // and throws.
         count[length]++;
         max = Math.max(max, length);
      }
      count[0] = 0;
      int[] next = new int[max + 2];
      int code = 0;
      for (int length = 1; length <= max; length++) {
         // + binds before <<, so the first code of a length is (previous first code + previous
         // count) << 1. For lengths {2,2,3,3}, length 2 starts at 00 and length 3 at 100.
         code = code + count[length - 1] << 1;
         next[length] = code;
      }
      this.tree = new int[8];
      int nodes = 1;
      for (int value = 0; value < lengths.length; value++) {
         int length = lengths[value];
         if (length == 0) {
            continue;
         }
         int bits = next[length]++;
         int node = 0;
         for (int bit = length - 1; bit >= 0; bit--) {
            int slot = node * 2 + (bits >>> bit & 1);
            if (slot >= this.tree.length) {
               this.tree = java.util.Arrays.copyOf(this.tree, Math.max(slot + 2, this.tree.length * 2));
            }
            if (bit == 0) {
               this.tree[slot] = ~value;
            } else {
               if (this.tree[slot] == 0) {
                  // Slot value 0 means no child yet. Node 0 is the root, so new inner nodes are
                  // numbered from 1.
                  this.tree[slot] = nodes++;
               }
               node = this.tree[slot];
            }
         }
      }
   }

   /** Decodes length bytes into dest; returns the number of source bytes used. */
   public int decompress(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
      if (length == 0) {
         return 0;
      }
      int end = destOffset + length;
      int node = 0;
      int pos = srcOffset;
      while (true) {
         int b = src[pos++];
         for (int bit = 7; bit >= 0; bit--) {
            int slot = node * 2 + (b >>> bit & 1);
            // A slot past the tree or an empty slot (0) is a bit path that no byte value has.
            node = slot < this.tree.length ? this.tree[slot] : 0;
            if (node < 0) {
               dest[destOffset++] = (byte) ~node;
               if (destOffset >= end) {
                  // Stops part-way through a byte once length bytes are out. The rest of that byte
                  // is ignored, but the byte counts as used.
                  return pos - srcOffset;
               }
               node = 0;
            } else if (node == 0) {
               throw new RuntimeException("huffman code");
            }
         }
      }
   }
}
