package unnamed;

/** Sets up the floor definitions. */
public class FloorDefinitions {

   public static void init(Archive configArchive, int guard) {
      // Only hands the archive on; guard is unused.
      FloorUnderlay.setArchive(configArchive);
   }
}
