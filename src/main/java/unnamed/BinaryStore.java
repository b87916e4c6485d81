package unnamed;

/** Holds the binary archive (title sprites, Huffman table). */
public class BinaryStore {
   /**
    * Set during start-up and read by title and text code.
    */
   public static Archive binaryArchive;
}
