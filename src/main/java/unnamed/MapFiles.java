package unnamed;

/** Holds the maps archive. */
public class MapFiles {
   public static Archive archive;
}
