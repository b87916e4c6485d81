package unnamed;

/** Holds the archives that the identity kits are read from. */
public class IdentityKits {
   static Archive configArchive;
   static Archive modelsArchive;

   /**
    * Only stores the two archives; nothing is loaded here.
    */
   public static void init(Archive configArchive, Archive modelsArchive, int guard) {
      IdentityKits.configArchive = configArchive;
      IdentityKits.modelsArchive = modelsArchive;
   }
}
