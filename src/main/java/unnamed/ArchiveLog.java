package unnamed;

/** Reports a loaded archive at start-up: its name, group count and index checksum. */
public class ArchiveLog {

   public static void report(Archive archive, String name, byte guard) {
      // An archive with no groupIds is reported as having 0 groups.
      System.out.println(name + ": " + (archive.groupIds == null ? 0 : archive.groupIds.length) + " groups, index crc " + archive.indexCrc);
   }
}
