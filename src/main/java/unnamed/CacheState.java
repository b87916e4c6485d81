package unnamed;

import java.util.HashMap;

/** Holds the entries map that ReworldMapState clears on reset. */
public class CacheState {
   /**
    * A raw map, so callers must cast keys and values.
    */
   public static HashMap entries = new HashMap();
}
