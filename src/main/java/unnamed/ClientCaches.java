package unnamed;

/** Holds the secondary game-values table and the world map. */
public class ClientCaches {
   /**
    * Both are null until assigned, so callers must check before use.
    */
   public static ResourceCache secondaryCache;
   public static WorldMap worldMap;
}
