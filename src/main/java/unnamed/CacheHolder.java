package unnamed;

/** Holds the shared LRU cache that Launcher resets. */
public class CacheHolder {
   /**
    * Created once when the class loads, and shared across the client.
    */
   public static LruCache shared = new LruCache(64);
}
