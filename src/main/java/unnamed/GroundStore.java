package unnamed;

/** Holds the world-map ground archive and the config archive read with it. */
public class GroundStore {
   public static Archive groundArchive;
   /**
    * Declared as AbstractArchive rather than Archive, unlike groundArchive.
    */
   public static AbstractArchive configArchive;
}
