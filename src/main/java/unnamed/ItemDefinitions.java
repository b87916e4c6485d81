package unnamed;

/** Holds the archives and settings that the item definitions are read with. */
public class ItemDefinitions {
   static Archive configArchive;
   static Archive modelsArchive;
   static boolean membersWorld;

   public static void init(Archive configArchive, Archive modelsArchive, boolean membersWorld, Font font, int guard) {
      ItemDefinitions.configArchive = configArchive;
      ItemDefinitions.modelsArchive = modelsArchive;
      ItemDefinitions.membersWorld = membersWorld;
      // The client's fonts are built by ResourceLoader, as Resource2.
      EventType.font = (Resource2) font;
   }
}
