package unnamed;

/** Holds the world-map geography archive. */
public class GeographyStore {
   /**
    * One archive held statically and shared by the whole client.
    */
   public static Archive geographyArchive;
}
