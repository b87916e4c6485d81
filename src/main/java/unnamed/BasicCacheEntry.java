package unnamed;

/** The plain cache entry that CacheReset creates. */
public class BasicCacheEntry extends CacheEntry {
}
