package unnamed;

/** Holds the archive that the inventory definitions are read from. */
public class InvDefinitions {
   static Archive configArchive;

   /**
    * Only stores the archive, so call it before any inventory definition is read.
    */
   public static void init(Archive configArchive, int guard) {
      InvDefinitions.configArchive = configArchive;
   }
}
