package unnamed;

/** Holds the floor definitions' archive and the archive handed to PendingLoginEntry. */
public class ArchiveHolder {
   /**
    * Used by the floor definitions.
    */
   public static Archive archive;
   /**
    * The archive that PendingLoginEntry loads its entries from.
    */
   public static Archive loaderArchive;
}
