package unnamed;

/** Holds the config archive that the enum definitions read. */
public class EnumDefinitions {
   /**
    * The archive that enum definitions are decoded from; null until assigned.
    */
   public static Archive configArchive;
}
