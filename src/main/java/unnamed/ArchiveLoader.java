package unnamed;

/**
 * A pending load of one group (and file) of an archive. Disk reads made through LoadWorker are
 * delivered back to it, and from it to the archive.
 */
public class ArchiveLoader {
   final Archive archive;
   final int group;
   final int file;

   ArchiveLoader(Archive archive, int group, int file) {
      this.archive = archive;
      this.group = group;
      this.file = file;
   }

   /**
    * Hands data read from store (null when absent there) to the loader's archive: its index when
    * the loader waits for one (group -1), else the group.
    */
   public static void deliver(ArchiveLoader loader, DiskStore store, int id, byte[] data, boolean fromDisk, int guard) {
      // A group below 0 marks a loader that waits for the archive's index, not a group; id is then
      // ignored.
      if (loader.group < 0) {
         loader.archive.receiveIndex(data, fromDisk);
      } else {
         // data may be null when the store did not hold the group.
         loader.archive.receiveGroup(id, data, fromDisk);
      }
   }

   /** The file's bytes, or null while its group is still loading. */
   public static byte[] loadFile(AbstractArchive archive, int group, int file, byte guard) {
      // Returns null until the group has arrived, so callers poll until it is ready.
      return archive.takeFile(group, file, null);
   }
}
