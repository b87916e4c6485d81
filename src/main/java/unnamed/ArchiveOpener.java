package unnamed;

/** Opens an archive that may also be left off the disk cache (the extras). */
public class ArchiveOpener {

   public static Archive openArchive(int index, boolean releaseGroups, boolean releaseFiles, boolean useDisk, boolean unused, boolean optional, int guard) {
      // Always goes through ArchiveFactory, and optional does not change the result.
      return ArchiveFactory.openArchive(index, releaseGroups, releaseFiles, useDisk, unused, (byte) 0);
   }
}
