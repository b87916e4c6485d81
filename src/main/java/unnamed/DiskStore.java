package unnamed;

import java.io.IOException;

/**
 * One index of the disk cache. Groups live in a data file shared by all indices, each as one run
 * of bytes. The index file holds 12 bytes per group: its length (4 bytes; 0 when the group is
 * absent) and its offset in the data file (8 bytes).
 */
public class DiskStore {
   /**
    * Bytes per index entry: 4 for the length, then 8 for the offset.
    */
   static final int ENTRY_SIZE = 12;
   final int archive;
   final BufferedFileStream dataFile;
   final BufferedFileStream indexFile;
   final int maxEntrySize;

   public DiskStore(int archive, BufferedFileStream dataFile, BufferedFileStream indexFile, int maxEntrySize) {
      this.archive = archive;
      this.dataFile = dataFile;
      this.indexFile = indexFile;
      this.maxEntrySize = maxEntrySize;
   }

   /** The group's index entry (length, offset), or null when the index file does not reach it. */
   long[] readEntry(int id) throws IOException {
      // An index file that ends before this entry means the group was never written. The (long)
      // cast keeps id * 12 from overflowing int.
      if (this.indexFile.getLength() < (long) id * ENTRY_SIZE + ENTRY_SIZE) {
         return null;
      }
      byte[] entry = new byte[ENTRY_SIZE];
      this.indexFile.seek((long) id * ENTRY_SIZE);
      this.indexFile.readBytes(entry, 0, ENTRY_SIZE, -69763938);
      // The length comes from bytes 0 to 3. The offset joins two 4-byte words, the low one masked
      // to 32 bits so a negative word cannot set the high bits.
      return new long[] {AbstractArchive.readInt(entry, 0), (long) AbstractArchive.readInt(entry, 4) << 32 | AbstractArchive.readInt(entry, 8) & 0xffffffffL};
   }

   /** The group's bytes, or null when it is not on disk or its entry points outside the data file. */
   public static byte[] read(DiskStore store, int id, int guard) {
      // Locks the data file, which every index shares, so each seek stays paired with its read.
      synchronized (store.dataFile) {
         try {
            long[] entry = store.readEntry(id);
            // Rejects absent (length 0), oversized and out-of-file entries before allocating, so a
            // bad index entry never sizes the array.
            if (entry == null || entry[0] <= 0 || entry[0] > store.maxEntrySize || entry[1] < 0 || entry[1] + entry[0] > store.dataFile.getLength()) {
               return null;
            }
            byte[] data = new byte[(int) entry[0]];
            store.dataFile.seek(entry[1]);
            store.dataFile.readBytes(data, 0, data.length, -69763938);
            return data;
         } catch (IOException e) {
            // A read error counts as a missing group.
            return null;
         }
      }
   }

   /**
    * Writes the group over its old bytes when it fits in them, and at the end of the data file
    * otherwise.
    */
   public boolean write(int id, byte[] data, int length, byte guard) {
      synchronized (this.dataFile) {
         if (length < 0 || length > this.maxEntrySize) {
            throw new IllegalArgumentException("" + this.archive + ',' + id + ',' + length);
         }
         try {
            long[] old = this.readEntry(id);
            // Reuses the old run only when it is at least as long and lies inside the file;
            // otherwise appends. Any unused tail of a longer old run stays in the file.
            long offset = old != null && old[0] >= length && old[1] >= 0 && old[1] + old[0] <= this.dataFile.getLength() ? old[1] : this.dataFile.getLength();
            this.dataFile.seek(offset);
            this.dataFile.write(data, 0, length);
            byte[] entry = new byte[ENTRY_SIZE];
            // Three words (length, offset high, offset low), each written as 4 big-endian bytes.
            // Offset 0x100000010 gives words 1 and 0x10.
            long[] values = {length, offset >>> 32, offset};
            for (int i = 0; i < ENTRY_SIZE; i++) {
               entry[i] = (byte) (values[i / 4] >> 24 - i % 4 * 8);
            }
            // The entry is written only after the data, so an appended group is not referenced
            // before its bytes exist.
            this.indexFile.seek((long) id * ENTRY_SIZE);
            this.indexFile.write(entry, 0, ENTRY_SIZE);
            return true;
         } catch (IOException e) {
            // Any I/O error returns false.
            return false;
         }
      }
   }
}
