package unnamed;

/** Holds the config archive that the world entity definitions read. */
public class WorldEntityDefinitions {
   /**
    * Static and shared by all definitions; it is null until assigned.
    */
   public static Archive configArchive;
}
