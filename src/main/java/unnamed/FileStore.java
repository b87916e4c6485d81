package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The disk file under a BufferedFileStream or a preference file: a SeekableFile under the names
 * its callers use.
 */
public class FileStore extends SeekableFile {

   /**
    * mode and limit go to SeekableFile as given.
    */
   public FileStore(File file, String mode, long limit) throws IOException {
      super(file, mode, limit);
   }

   /** The file's current length. */
   public long capacity(int guard) throws IOException {
      return this.lengthOf(guard);
   }

   public File openFile(int guard) {
      return this.getFile(guard);
   }

   public void seekStore(long offset) throws IOException {
      this.seek(offset);
   }

   public static int readBlock(FileStore store, byte[] buffer, int offset, int count, byte guard) throws IOException {
      // Returns the byte count that readStatic reports.
      return readStatic(store, buffer, offset, count, guard);
   }

   public static void writeBlock(FileStore store, byte[] buffer, int offset, int count, byte guard) throws IOException {
      writeStatic(store, buffer, offset, count, guard);
   }

   /** Ends the store's use: the file is closed without a sync. */
   public static void finish(FileStore store, byte guard) throws IOException {
      closeInternal(store, false, guard);
   }
}
