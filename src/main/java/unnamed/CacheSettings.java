package unnamed;

/** Holds the game build that the typed-entry tables are read for. */
public class CacheSettings {
   /**
    * Defaults to the live build. Tables that are read later use whatever value is set at that
    * time.
    */
   public static ResourceIndex gameBuild = ResourceIndex.LIVE;
}
