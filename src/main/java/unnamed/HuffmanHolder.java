package unnamed;

/** Holds the Huffman codec for chat text. */
public class HuffmanHolder {
   /**
    * One codec held statically and shared by all chat text decoding.
    */
   public static Huffman huffman;
}
