package unnamed;

/** Starts the load of a file of an archive and returns the loader that waits for it. */
public class ArchiveLoaderFactory {

   public static ArchiveLoader create(Archive archive, int group, int file, int guard) {
      // Starts the group load before the loader exists, so the loader waits on an already pending
      // load.
      archive.loadGroup(group);
      return new ArchiveLoader(archive, group, file);
   }
}
