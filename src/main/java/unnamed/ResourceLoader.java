/*
 * Turns ResourceKey names into Resource2 objects and memoizes them per key. A name is resolved to
 * a group and file id in the loaderIndex archive, the matching bytes are taken from the dataSource
 * archive, and the bytes are decoded with shared palette and buffer arrays, after which
 * BitUtil.clearCaches is called. The three public load methods follow this same path and share one
 * cache, differing in the check values passed and in the guard of loadResourcesChecked. Keys whose
 * resource cannot be produced are neither cached nor returned, so a later call tries them again.
 */
package unnamed;

import java.util.HashMap;

public class ResourceLoader {
   Archive loaderIndex;
   Archive dataSource;
   /**
    * Maps each ResourceKey to its Resource2; it holds only successful loads, and nothing in this
    * class removes entries.
    */
   HashMap cache;

   public HashMap loadResources(ResourceKey[] keys) {
      HashMap result = new HashMap();
      // The result holds one entry per distinct key that was found; a key repeated in the array
      // hits the cache the second time.
      ResourceKey[] keyArray = keys;

      for(int i = 0; i < keyArray.length; ++i) {
         ResourceKey key = keyArray[i];
         if (this.cache.containsKey(key)) {
            result.put(key, this.cache.get(key));
         } else {
            Archive index = this.loaderIndex;
            Archive data = this.dataSource;
            String name = key.name;
            byte check = -67;
            Resource2 loaded;
            // A name missing from the index, a group that is not ready, or no file bytes each
            // leave loaded null, and the key is then left out of the result.
            if (!index.containsName(name, "", check)) {
               loaded = null;
            } else {
               int groupId = index.getGroupId(name, -1022700798);
               int fileId = index.getFileId(groupId, "", (short)-8453);
               if (!IndexChecks.isReady(index, groupId, fileId, -2140443084)) {
                  loaded = null;
               } else {
                  // The ids come from loaderIndex but the bytes are read from dataSource, so both
                  // archives are addressed with the same group and file numbering.
                  byte[] bytes = Archive.takeFile(data, groupId, fileId, (byte)0);
                  if (null == bytes) {
                     loaded = null;
                  } else {
                     // The decoder is given shared static palette and buffer arrays, and
                     // clearCaches runs after each single load, before the next key is processed.
                     Resource2 resource = new Resource2(bytes, PaletteRed.reds, PaletteAlpha.alphas, PathSearch.scratchBuffer, PendingLoginEntry.buffer, ColorTable.colors, TaskRunner.buffers);
                     BitUtil.clearCaches(-93029467);
                     loaded = resource;
                  }
               }
            }

            if (null != loaded) {
               this.cache.put(key, loaded);
               result.put(key, loaded);
            }
         }
      }

      return result;
   }

   public ResourceLoader(Archive loaderIndex, Archive dataSource) {
      this.loaderIndex = loaderIndex;
      this.dataSource = dataSource;
      this.cache = new HashMap();
   }

   public HashMap loadResourcesBulk(ResourceKey[] keys) {
      HashMap result = new HashMap();
      ResourceKey[] keyArray = keys;

      // Same path as loadResources, differing only in the check values passed along.
      for(int i = 0; i < keyArray.length; ++i) {
         ResourceKey key = keyArray[i];
         if (this.cache.containsKey(key)) {
            result.put(key, this.cache.get(key));
         } else {
            Archive index = this.loaderIndex;
            Archive data = this.dataSource;
            String name = key.name;
            byte check = -60;
            Resource2 loaded;
            if (!index.containsName(name, "", check)) {
               loaded = null;
            } else {
               int groupId = index.getGroupId(name, -1022700798);
               int fileId = index.getFileId(groupId, "", (short)-6749);
               if (!IndexChecks.isReady(index, groupId, fileId, 1788786399)) {
                  loaded = null;
               } else {
                  byte[] bytes = Archive.takeFile(data, groupId, fileId, (byte)0);
                  if (null == bytes) {
                     loaded = null;
                  } else {
                     Resource2 resource = new Resource2(bytes, PaletteRed.reds, PaletteAlpha.alphas, PathSearch.scratchBuffer, PendingLoginEntry.buffer, ColorTable.colors, TaskRunner.buffers);
                     BitUtil.clearCaches(1050990150);
                     loaded = resource;
                  }
               }
            }

            if (null != loaded) {
               this.cache.put(key, loaded);
               result.put(key, loaded);
            }
         }
      }

      return result;
   }

   public static void readBytes(BitReader reader, byte[] target, int offset, int length) {
      if (reader == null) {
         reader.writeSmallShort(offset, offset);
      } else {
         // Copies length bytes into target starting at offset, advancing the reader once per byte;
         // each byte is shifted down by 128 and wraps, so a stored 0 becomes -128 and a stored
         // -128 becomes 0.
         for(int i = offset; i < offset + length; ++i) {
            target[i] = (byte)(reader.data[(reader.offset += -290410379) * 1216585693 - 1] - 128);
         }

      }
   }

   public HashMap loadResourcesChecked(ResourceKey[] keys, int guard) {
      try {
         HashMap result = new HashMap();
         ResourceKey[] keyArray = keys;

         for(int i = 0; i < keyArray.length; ++i) {
            // Any guard other than -662771868 throws IllegalStateException on the first key; an
            // empty key array returns an empty map whatever the guard.
            if (guard != -662771868) {
               throw new IllegalStateException();
            }

            ResourceKey key = keyArray[i];
            if (this.cache.containsKey(key)) {
               if (guard != -662771868) {
                  throw new IllegalStateException();
               }

               result.put(key, this.cache.get(key));
            } else {
               Archive index = this.loaderIndex;
               Archive data = this.dataSource;
               String name = key.name;
               byte check = -50;
               Resource2 loaded;
               if (!index.containsName(name, "", check)) {
                  if (guard != -662771868) {
                     throw new IllegalStateException();
                  }

                  loaded = null;
               } else {
                  int groupId = index.getGroupId(name, -1022700798);
                  int fileId = index.getFileId(groupId, "", (short)-756);
                  if (!IndexChecks.isReady(index, groupId, fileId, 119065419)) {
                     if (guard != -662771868) {
                        throw new IllegalStateException();
                     }

                     loaded = null;
                  } else {
                     byte[] bytes = Archive.takeFile(data, groupId, fileId, (byte)0);
                     if (null == bytes) {
                        if (guard != -662771868) {
                           throw new IllegalStateException();
                        }

                        loaded = null;
                     } else {
                        Resource2 resource = new Resource2(bytes, PaletteRed.reds, PaletteAlpha.alphas, PathSearch.scratchBuffer, PendingLoginEntry.buffer, ColorTable.colors, TaskRunner.buffers);
                        BitUtil.clearCaches(1053310721);
                        loaded = resource;
                     }
                  }
               }

               if (null != loaded) {
                  if (guard != -662771868) {
                     throw new IllegalStateException();
                  }

                  this.cache.put(key, loaded);
                  result.put(key, loaded);
               }
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.af(" + ')');
      }
   }

   public static int checkFlag(int flag, byte guard) {
      try {
         // Flag 0 returns 0 without looking at guard. Flag 1 returns 0 and any other flag returns
         // -1, but for a nonzero flag a guard of 0 throws instead.
         if (0 != flag) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            if (1 != flag) {
               return -1;
            }

            if (guard == 0) {
               throw new IllegalStateException();
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.af(" + ')');
      }
   }
}
