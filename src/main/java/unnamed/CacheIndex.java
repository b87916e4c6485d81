package unnamed;

/** A table of entries by index; an empty slot is null. */
public class CacheIndex {
   /**
    * Slots can be null, so check each one before using it.
    */
   Object[] entries;
}
