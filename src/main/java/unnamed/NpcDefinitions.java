package unnamed;

/** Holds the archives that the NPC definitions are read from. */
public class NpcDefinitions {
   static Archive configArchive;
   static Archive modelsArchive;

   /**
    * Replaces both archives; later definition reads use the new ones.
    */
   public static void init(Archive configArchive, Archive modelsArchive, int guard) {
      NpcDefinitions.configArchive = configArchive;
      NpcDefinitions.modelsArchive = modelsArchive;
   }
}
