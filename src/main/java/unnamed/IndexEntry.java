package unnamed;

/**
 * A cursor over the data of one entry, chosen by index (see GzipDecompressor.setIndex): the
 * entry's data, the read offset in it and a cursor. index and cursor are kept multiplied.
 */
public class IndexEntry {
   int index;
   byte[] data;
   int offset;
   int cursor;

   void setIndexValue(int index) {
      // Delegates to GzipDecompressor.setIndex, which keeps the index multiplied.
      GzipDecompressor.setIndex(this, index);
   }
}
