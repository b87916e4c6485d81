package unnamed;

/** A node of a ResourceCache's node cache. */
public abstract class CacheEntry4 extends Definition {
}
