package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the archives of the cache over the disk cache in the cache directory (the setting
 * unnamed.cache.dir, by default .unnamed_cache in the user's home): one data file shared by all
 * indices, one index file each, and index 255 for the archives' own indices.
 */
public class ArchiveFactory {
   public static AbstractArchive objectConfigArchive;
   public static boolean objectsLowDetail;
   static BufferedFileStream dataFile;

   /**
    * Opens archive index. releaseGroups drops a group's packed data once it is unpacked,
    * releaseFiles drops a file once it is handed out, useDisk keeps the archive in the disk cache.
    */
   public static Archive openArchive(int index, boolean releaseGroups, boolean releaseFiles, boolean useDisk, boolean unused, byte guard) {
      // Stays null when useDisk is off or the files fail to open, so the archive then works
      // without the disk cache.
      DiskStore store = null;
      if (useDisk) {
         try {
            // With no setting this is the user's home plus .unnamed_cache, and mkdirs creates it
            // when missing.
            File dir = new File(System.getProperty("unnamed.cache.dir", new File(System.getProperty("user.home"), ".unnamed_cache").getPath()));
            dir.mkdirs();
            // The data file and the index-255 store are opened once, by the first disk-backed
            // call, and every later index shares them.
            if (dataFile == null) {
               dataFile = new BufferedFileStream(new FileStore(new File(dir, "cache.dat"), "rw", -1L), 5200, 0);
               Archive.masterStore = new DiskStore(255, dataFile, new BufferedFileStream(new FileStore(new File(dir, "cache.idx255"), "rw", 1048576L), 6000, 0), 500000);
            }
            // Each index has its own index file, named cache.idx plus its number, over the shared
            // data file.
            store = new DiskStore(index, dataFile, new BufferedFileStream(new FileStore(new File(dir, "cache.idx" + index), "rw", 1048576L), 6000, 0), 100000000);
         } catch (IOException e) {
            // An open failure leaves the archive off disk instead of failing the start-up.
            store = null;
         }
      }
      return new Archive(index, store, releaseGroups, releaseFiles);
   }

   /** Hands the config archive to the definitions that have no init of their own. */
   public static void initDefinitions(Archive configArchive, byte guard) {
      // All three definitions read from the same config archive.
      Overlay.archive = configArchive;
      StructDefinition.archive = configArchive;
      VarClientType.archive = configArchive;
   }
}
