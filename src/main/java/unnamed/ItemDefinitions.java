package unnamed;

/** Holds the archives that the item definitions are read from, and the stack-size font. */
public class ItemDefinitions {
   static Archive configArchive;
   static Archive modelsArchive;

   /**
    * Only stores the archives and the font; nothing is read from them here.
    */
   public static void init(Archive configArchive, Archive modelsArchive, boolean membersWorld, Font font, int guard) {
      ItemDefinitions.configArchive = configArchive;
      ItemDefinitions.modelsArchive = modelsArchive;
      // The client's fonts are built by ResourceLoader, as Resource2.
      EventType.font = (Resource2) font;
   }
}
