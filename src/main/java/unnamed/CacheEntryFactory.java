package unnamed;

/** Creates the entries of a cache. */
public interface CacheEntryFactory {

   /**
    * Four ways to make a fresh entry for the cache.
    */
   CacheEntry buildEntry();

   CacheEntry createEntry(int guard);

   CacheEntry newEntry();

   CacheEntry create();
}
