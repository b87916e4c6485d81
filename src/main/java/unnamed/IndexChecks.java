package unnamed;

/** Whether a file of an archive can be read now; starts its group's load when it cannot. */
public class IndexChecks {

   public static boolean isReady(Archive archive, int group, int file, int guard) {
      return archive.hasGroup(group, (byte) 0) && file >= 0 && file < archive.fileCounts[group] && archive.loadGroup(group);
   }
}
