/*
 * Walks the entries of a ResourceCache by id, stopping at the limit that EntryLoader.getIdOf
 * reports for that cache. Each advancing call bumps cursor, looks the resulting id up in the
 * cache's map and, on a miss, takes the element from the cache's createEntry for that id instead
 * of skipping it. Several methods repeat the same advance or the same bound test, and remove and
 * the other unsupported-operation methods throw UnsupportedOperationException. The file also hosts
 * unrelated static helpers, including a quicksort of a string array that keeps a parallel int
 * array aligned.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.worldmap.WorldMap;

class CacheIterator implements Iterator {
   final ResourceCache resourceCache;
   /**
    * cursor is advanced by a fixed constant and read through a multiplying factor: the bound tests
    * compare that product with the limit, and the id looked up is the product minus one, so both
    * must change together.
    */
   int cursor;
   static final int BATCH_SIZE = 7;

   public static Object nextOf(unnamed.CacheIterator iterator) {
      if (iterator == null) {
         return iterator.next();
      } else {
         CacheEntry4 entry = (CacheEntry4)iterator.resourceCache.cache.get(1037363109 * (iterator.cursor += 1713612845) - 1);
         return null != entry ? entry : iterator.resourceCache.createEntry(1037363109 * iterator.cursor - 1, -1991931864);
      }
   }

   public void addUnsupported() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object next() {
      try {
         // The cursor is advanced before the lookup, so each call consumes one position even when
         // the element has to be created.
         CacheEntry4 entry = (CacheEntry4)this.resourceCache.cache.get(1037363109 * (this.cursor += 1713612845) - 1);
         return null != entry ? entry : this.resourceCache.createEntry(1037363109 * this.cursor - 1, -2000988974);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vb.next(" + ')');
      }
   }

   public boolean hasRemainingEntries() {
      return 1037363109 * this.cursor < EntryLoader.getIdOf(this.resourceCache, 1072499400);
   }

   /**
    * Advances the cursor exactly like next, so calling it consumes the element.
    */
   public Object peekNext() {
      this.cursor += 1713612845;
      CacheEntry4 entry = (CacheEntry4)this.resourceCache.cache.get(1037363109 * this.cursor - 1);
      return null != entry ? entry : this.resourceCache.createEntry(this.cursor * 1037363109 - 1, -2088267218);
   }

   public static void setVisibility(unnamed.WorldMap queue, boolean visible) {
      if (queue == null) {
         ((WorldMap)queue).getWorldMapRenderer();
      }

      queue.hidden = !visible;
   }

   public Object nextEntry() {
      this.cursor += 1713612845;
      CacheEntry4 entry = (CacheEntry4)this.resourceCache.cache.get(this.cursor * 1037363109 - 1);
      return entry != null ? entry : this.resourceCache.createEntry(this.cursor * 1037363109 - 1, -2123833725);
   }

   public boolean isAvailable() {
      return 1037363109 * this.cursor < EntryLoader.getIdOf(this.resourceCache, 225942740);
   }

   public boolean hasMoreEntries() {
      return 1037363109 * this.cursor < EntryLoader.getIdOf(this.resourceCache, -91230417);
   }

   public static int compareEntries(unnamed.Environment environment, Object first, Object second) {
      if (environment == null) {
         environment.compare(first, first);
      }

      // Both objects are cast to ChatPlayerInfo, so any other element type throws
      // ClassCastException.
      return environment.compareInfo((ChatPlayerInfo)first, (ChatPlayerInfo)second, 1669907296);
   }

   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vb.remove(" + ')');
      }
   }

   CacheIterator(ResourceCache resourceCache) {
      this.resourceCache = resourceCache;
   }

   public void clearUnsupported() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean hasNext() {
      try {
         return 1037363109 * this.cursor < EntryLoader.getIdOf(this.resourceCache, 337613658);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vb.hasNext(" + ')');
      }
   }

   public static void resetState(Scene scene) {
      if (scene == null) {
         scene.update();
      } else {
         scene.selectedIndex = -1;
         scene.active = false;
      }
   }

   public static boolean hasRemainingOf(unnamed.CacheIterator iterator) {
      return 1037363109 * iterator.cursor < EntryLoader.getIdOf(iterator.resourceCache, 558633002);
   }

   public void setUnsupported() {
      throw new UnsupportedOperationException();
   }

   public static int renderText(TextRenderer renderer, String text, int x, int y, int width, int height, int color, int shadowColor, int horizontalAlign, int verticalAlign, int lineHeight) {
      if (renderer == null) {
         renderer.drawTextBasic(text, x, x, x, x, x, x, x, x, x);
      }

      // Forwards the layout arguments unchanged, with a fixed 256 inserted before the alignments,
      // and returns drawText's result.
      return renderer.drawText(text, x, y, width, height, color, shadowColor, 256, horizontalAlign, verticalAlign, lineHeight);
   }

   public static void removeUnsupported(unnamed.CacheIterator iterator) {
      if (iterator == null) {
         iterator.nextEntry();
      }

      throw new UnsupportedOperationException();
   }

   public static boolean hasRemainingChecked(unnamed.CacheIterator iterator) {
      if (iterator == null) {
         iterator.peekNext();
      }

      return iterator.cursor * 1037363109 < EntryLoader.getIdOf(iterator.resourceCache, 1843377283);
   }

   /**
    * Quicksort over the inclusive range low..high: the middle element becomes the pivot and is
    * parked at high, and every swap of keys is mirrored in values so each key keeps its paired
    * int. Example: keys b,a,c with values 1,2,3 end as a,b,c with values 2,1,3.
    */
   public static void sortStringsWithIndices(String[] keys, int[] values, int low, int high, byte guard) {
      try {
         if (low < high) {
            // A guard of -1 throws before any work; the recursive calls pass 50 and -29, so they
            // never trip this check.
            if (guard == -1) {
               throw new IllegalStateException();
            } else {
               int middle = (high + low) / 2;
               int store = low;
               String pivot = keys[middle];
               keys[middle] = keys[high];
               keys[high] = pivot;
               int pivotValue = values[middle];
               values[middle] = values[high];
               values[high] = pivotValue;

               // With a null pivot every element moves left of it, while a null key facing a
               // non-null pivot stays right, so nulls collect after all strings.
               for(int i = low; i < high; ++i) {
                  if (guard == -1) {
                     throw new IllegalStateException();
                  }

                  // the parity of the index decides on which side equal keys go
                  if (null == pivot || null != keys[i] && guard != -1 && keys[i].compareTo(pivot) < (i & 1)) {
                     String key = keys[i];
                     keys[i] = keys[store];
                     keys[store] = key;
                     int value = values[i];
                     values[i] = values[store];
                     values[store++] = value;
                  }
               }

               // The pivot moves from high into slot store, its final position, and both
               // recursions leave that slot out.
               keys[high] = keys[store];
               keys[store] = pivot;
               values[high] = values[store];
               values[store] = pivotValue;
               sortStringsWithIndices(keys, values, low, store - 1, (byte)50);
               sortStringsWithIndices(keys, values, 1 + store, high, (byte)-29);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vb.ac(" + ')');
      }
   }
}
