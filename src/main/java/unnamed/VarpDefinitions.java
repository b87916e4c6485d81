package unnamed;

/** Sets up the player variables: one file of config group 22 each. */
public class VarpDefinitions {
   static Archive configArchive;

   public static void init(Archive configArchive, int guard) {
      VarpDefinitions.configArchive = configArchive;
      // Stores the group's file count in the scaled form that Varps.count's reader expects.
      Varps.count = configArchive.getFileCount(22, 0) * -842172097;
   }
}
