/*
 * Stores int values by int key in a HashMap of CacheKey entries, and falls back to an ObjectSource
 * for keys that have never been written. The map is created on the first write. Each later write
 * either adds a new CacheKey or overwrites the value in the existing entry, so reads through
 * indexOf or getValue see the latest write. Both read paths cast the stored or fallback object to
 * Integer, so only Integer values can be read back. Iteration covers only written entries, never
 * fallback values.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CachedIntStore implements KeyValueStore {
    /**
     * Null until the first putValue or setValue. It maps the boxed key to a CacheKey whose value
     * field holds the current value.
     */
    Map cache;
    final ObjectSource fallback;

    /**
     * Yields CacheKey entries, not the raw values. It yields an empty iterator when nothing has
     * been written.
     */
    public Iterator cachedValues() {
        return null == this.cache?Collections.emptyList().iterator():this.cache.values().iterator();
    }

    public static boolean isSpecialSlot(PathFinder finder, int slot) {
       if(finder == null) {
           return finder.hasSpecialSlot(slot);
       }

       // hasSlot is tested first, so slotTypes is indexed only after it passes. The result is true
       // only for slot types 1 and 3.
       return !PathFinder.hasSlot(finder, slot, -1006641339)?false:finder.slotTypes[slot] == 1 || finder.slotTypes[slot] == 3;
    }

    @Override
    public int indexOf(int key, int check) {
       try {
          if(null != this.cache) {
             // A check at or below -812665648 raises IllegalStateException. The catch below then
             // wraps it like any other runtime failure.
             if(check <= -812665648) {
                throw new IllegalStateException();
             }

             // The int key is boxed to Integer, matching the boxed keys put stores, so lookups hit
             // the same entries.
             CacheKey entry = (CacheKey)this.cache.get(key);
             if(null != entry) {
                if(check <= -812665648) {
                   throw new IllegalStateException();
                }

                return ((Integer)entry.value).intValue();
             }
          }

          // Reached on a cache miss or when nothing is cached. The fallback's object is unboxed,
          // and a non-Integer result fails the cast.
          return ((Integer)this.fallback.getObjectByte(key, (byte)-1)).intValue();
       } catch (RuntimeException e) {
          // Every RuntimeException here, including the IllegalStateException and
          // ClassCastException above, is rethrown through ExceptionWrapper.wrap with this tag.
          throw ExceptionWrapper.wrap(e, "vz.af(" + ')');
       }
    }

    @Override
    public void putValue(int key, Object value, int check) {
       try {
          if(this.cache == null) {
             if(check <= -444965561) {
                throw new IllegalStateException();
             }

             // The first write creates the map holding just this one entry.
             this.cache = new HashMap();
             this.cache.put(key, new CacheKey(key, value));
          } else {
             CacheKey entry = (CacheKey)this.cache.get(key);
             if(entry == null) {
                if(check <= -444965561) {
                   throw new IllegalStateException();
                }

                this.cache.put(key, new CacheKey(key, value));
             } else {
                // An existing entry is changed in place rather than replaced, so the map keeps the
                // same CacheKey object.
                entry.value = value;
             }
          }

       } catch (RuntimeException e) {
          throw ExceptionWrapper.wrap(e, "vz.aw(" + ')');
       }
    }

    @Override
    public Iterator iterator() {
       try {
          return null == this.cache?Collections.emptyList().iterator():this.cache.values().iterator();
       } catch (RuntimeException e) {
          throw ExceptionWrapper.wrap(e, "vz.iterator(" + ')');
       }
    }

    public CachedIntStore(ObjectSource fallback) {
       this.fallback = fallback;
    }

    @Override
    public int getValue(int key) {
       // Same lookup as indexOf without the check argument. On a miss, the fallback is queried
       // with -78 instead of -1.
       if(null != this.cache) {
          CacheKey entry = (CacheKey)this.cache.get(key);
          if(null != entry) {
             return ((Integer)entry.value).intValue();
          }
       }

       return ((Integer)this.fallback.getObjectByte(key, (byte)-78)).intValue();
    }

    @Override
    public void setValue(int key, Object value) {
       // Same insert-or-overwrite rule as putValue, with no check argument and no wrapping of
       // failures.
       if(this.cache == null) {
          this.cache = new HashMap();
          this.cache.put(key, new CacheKey(key, value));
       } else {
          CacheKey entry = (CacheKey)this.cache.get(key);
          if(entry == null) {
             this.cache.put(key, new CacheKey(key, value));
          } else {
             entry.value = value;
          }
       }

    }
}
