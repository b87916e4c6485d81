package unnamed;

/** Holds the fonts archive. */
public class FontStore {
   /**
    * The archive that font metrics are read from; null until assigned.
    */
   public static Archive fontsArchive;
}
