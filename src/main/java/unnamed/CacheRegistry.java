package unnamed;

/**
 * The definition caches that CacheReset.resetCaches empties: the main one, an indexed list
 * (cacheCount kept multiplied as its reader expects, times -15820721), a secondary and a
 * tertiary one.
 */
public class CacheRegistry {
   static LruCache mainCache = EventType.current;
   static LruCache[] caches = {LocType.cache, EntityDef.cache, AnimationState.cache, LoaderStates.cache, StructDefinition.cache, Overlay.cache, VarClientType.cache, ModelLoader2.cache};
   /**
    * Counts the eight caches in the list. Update it together with the array when a cache is added
    * or removed.
    */
   static int cacheCount = 8 * 373391023;
   static LruCache secondaryCache = EventType.spriteCache;
   static LruCache tertiaryCache = FloorUnderlay.cache;
}
