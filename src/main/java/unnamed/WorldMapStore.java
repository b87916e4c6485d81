package unnamed;

/** Holds the world map archive. */
public class WorldMapStore {
   /**
    * Static and shared; it is null until assigned.
    */
   public static Archive worldMapArchive;
}
