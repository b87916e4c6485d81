/*
 * Holds one Texture per id read from group 0 of the textures archive and hands out pixel arrays,
 * loading them through Texture.tryLoad with the current brightness, seed and the second archive.
 * The fetch methods share the recent list and cursor: each hit or load re-adds the texture to
 * recent and marks it dirty, and a load either steps cursor down or, once it reads as zero,
 * releases the texture recent.pop returns. flushPending and flushAll pass dirty textures with
 * nonzero usage to Texture.flush. Brightness changes and the clear methods release every entry and
 * rebuild recent and cursor from baseSize.
 */
package unnamed;

import net.runelite.api.TextureProvider;

public class TextureCache implements Pacer, TextureProvider {

   /**
    * Every fetch re-adds its texture here, and eviction takes the texture that pop returns.
    */
   NodeList recent;
   Archive archive;
   int baseSize;
   /**
    * Load budget: rebuilt from baseSize on each reset and stepped down per fresh load; when it
    * reads as zero, a load evicts instead.
    */
   int cursor;
   /**
    * Indexed directly by texture id and sized by the archive's file count, so ids with no file
    * leave null slots.
    */
   Texture[] entries;
   int seed;
   /**
    * Passed to every tryLoad; each brightness setter follows a change with resetCache.
    */
   double brightness;
   static final int SIZE_SHIFT = 16;
   public static final int MAX_LEVEL = 36;
   public static final int MIN_LEVEL = 2;
   static final int DEFAULT_LEVEL = 71;
   static long lastUpdate = 0L;

   /**
    * Delegates to the scene's own test, using its bounds field as the first argument.
    */
   public static boolean checkHit(Scene scene, int level, int depth, int x, int y) {
      return scene.test(scene.bounds, level, depth, x, y);
   }

   @Override
   public int[] getLevels(int index) {
      // An index outside the array throws ArrayIndexOutOfBoundsException; an empty slot returns
      // null below.
      Texture texture = this.entries[index];
      if (texture != null) {
         // Hit: the pixels are already loaded, so only recent and the dirty flag are updated.
         if (texture.pixels != null) {
            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }

         // Miss: a failed load falls through to null, the same result as an empty slot.
         if (texture.tryLoad(this.brightness, 1976758453 * this.seed, this.archive)) {
            // With the budget spent, this load is paid for by releasing one texture from recent;
            // otherwise the budget shrinks by one step.
            if (0 == this.cursor * -625281243) {
               ((Texture) this.recent.pop()).release();
            } else {
               this.cursor -= 648563885;
            }

            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }
      }

      return null;
   }

   public void applyBrightness(double newBrightness) {
      try {
         this.brightness = newBrightness;
         // The positive byte passes resetCache's guard, so every entry is released.
         this.resetCache((byte) 114);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.aw(" + ')');
      }
   }

   public void clearEntries() {
      for (int i = 0; i < this.entries.length; ++i) {
         if (this.entries[i] != null) {
            this.entries[i].release();
         }
      }

      this.recent = new NodeList();
      // Same reset as resetCache and the other clear methods: empty recent list and a cursor
      // rebuilt from baseSize.
      this.cursor = 156170077 * this.baseSize;
   }

   @Override
   public int scale(int index, byte b) {
      try {
         if (null != this.entries[index]) {
            // b must be below 1 or this throws; getDefaultColor passes -50. An empty slot yields 0
            // before b is checked.
            if (b >= 1) {
               throw new IllegalStateException();
            } else {
               return this.entries[index].size;
            }
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.ac(" + ')');
      }
   }

   @Override
   public boolean hasFlag(int index, short flag) {
      try {
         // The slot must hold a texture; an empty slot throws, and that exception is wrapped.
         return this.entries[index].flag;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.ap(" + ')');
      }
   }

   public void resetCache(byte b) {
      try {
         for (int i = 0; i < this.entries.length; ++i) {
            // Any b of zero or less returns on the first pass, leaving entries, recent and cursor
            // untouched; with an empty entries array the loop never runs and the reset below still
            // happens.
            if (b <= 0) {
               return;
            }

            if (this.entries[i] != null) {
               if (b <= 0) {
                  throw new IllegalStateException();
               }

               this.entries[i].release();
            }
         }

         this.recent = new NodeList();
         this.cursor = 156170077 * this.baseSize;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.aq(" + ')');
      }
   }

   public TextureCache(Archive textures, Archive archive, int baseSize, double brightness, int seed) {
      // Defaults are set first, then replaced by the arguments below.
      this.baseSize = 0;
      this.cursor = 0;
      this.recent = new NodeList();
      this.brightness = 1.0;
      this.seed = -113324416;
      this.archive = archive;
      this.baseSize = 566814097 * baseSize;
      this.cursor = 156170077 * this.baseSize;
      this.brightness = brightness;
      this.seed = seed * 1207074205;
      // Only group 0 is read; a null id list leaves an empty cache, whose coverage reads 100.
      int[] ids = textures.getFileIds(0, 1830862682);
      if (ids != null) {
         int length = ids.length;
         // Sized by file count rather than id count, because each id is used directly as an index.
         this.entries = new Texture[textures.getFileCount(0, 1774572236)];

         for (int i = 0; i < length; ++i) {
            Buffer2 buffer = new Buffer2(Archive.loadFile(textures, 0, ids[i], (byte) 0));
            this.entries[ids[i]] = new Texture(buffer);
         }
      } else {
         this.entries = new Texture[0];
      }

      // configure runs last and sets baseSize and cursor from 128 through the setters, replacing
      // the values computed from the arguments.
      this.configure(textures, archive, baseSize, brightness, seed);
   }

   public static int readPlayerState(RenderBuffer renderBuffer) {
      return renderBuffer.textBuffer.getMaxLines(2122039598);
   }

   public int getCoverage() {
      // An empty cache counts as fully present.
      if (this.entries.length == 0) {
         return 100;
      }

      int present = 0;
      int total = 0;
      Texture[] texturesArray = this.entries;

      for (int j = 0; j < texturesArray.length; ++j) {
         Texture texturesA = texturesArray[j];
         // Entries with fileId -1 are left out of both counts.
         if (texturesA != null && texturesA.fileId != -1) {
            ++total;
            if (Archive.isComplete(this.archive, texturesA.fileId, 914664758)) {
               ++present;
            }
         }
      }

      // With no countable entries the result is 0, and the division below is never reached.
      if (0 == total) {
         return 0;
      }

      // Integer percent, rounded down: 2 complete out of 3 gives 200 / 3 = 66.
      return present * 100 / total;
   }

   public void setSize(int newSize) {
      this.baseSize = newSize * 566814097;
   }

   @Override
   public boolean isActive(int index) {
      return this.entries[index].flag;
   }

   @Override
   public int[] load(int index) {
      // Passes the only b value that getRange accepts.
      return this.getRange(index, -954219982);
   }

   /**
    * Same effect as applyBrightness, without the exception wrapping.
    */
   public void setBrightnessSilent(double brightness) {
      this.brightness = brightness;
      this.resetCache((byte) 6);
   }

   @Override
   public void setBrightness(double brightness) {
      this.applyBrightness(brightness);
   }

   @Override
   public double getBrightness() {
      return this.brightness;
   }

   public void configure(Archive textures, Archive archive, int baseSize, double brightness, int seed) {
      this.setSize(128);
      this.setCursor(128);
   }

   public void drawOverheads(int i) {
      // Fires the client's drawAboveOverheads callback; flushAll calls this after its flush loop.
      GameClient.clientInstance.getCallbacks().drawAboveOverheads();
   }

   @Override
   public int[] getValues(int i) {
      Texture texture = this.entries[i];
      if (texture != null) {
         if (texture.pixels != null) {
            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }

         if (texture.tryLoad(this.brightness, 1976758453 * this.seed, this.archive)) {
            if (0 == this.cursor * -625281243) {
               ((Texture) this.recent.pop()).release();
            } else {
               this.cursor -= 648563885;
            }

            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }
      }

      return null;
   }

   @Override
   public int getDefaultColor(int i) {
      return this.scale(i, (byte) -50);
   }

   @Override
   public boolean isReady(int i) {
      return this.entries[i].flag;
   }

   public void clearAll() {
      for (int j = 0; j < this.entries.length; ++j) {
         if (this.entries[j] != null) {
            this.entries[j].release();
         }
      }

      this.recent = new NodeList();
      this.cursor = 156170077 * this.baseSize;
   }

   @Override
   public int getCount(int i) {
      // Size of the slot's texture, or 0 for an empty slot; this matches scale without its guard.
      return null != this.entries[i] ? this.entries[i].size : 0;
   }

   @Override
   public int getIndex(int i) {
      return null != this.entries[i] ? this.entries[i].size : 0;
   }

   public static void setBrightnessStatic(TextureCache cache, double brightness) {
      // A null cache fails here, as on the dereference below
      if (cache == null) {
         cache.getTextures();
      }

      cache.brightness = brightness;
      cache.resetCache((byte) 95);
   }

   public void clearAllB() {
      for (int i = 0; i < this.entries.length; ++i) {
         if (this.entries[i] != null) {
            this.entries[i].release();
         }
      }

      this.recent = new NodeList();
      this.cursor = 156170077 * this.baseSize;
   }

   @Override
   public int[] getRange(int i, int b) {
      try {
         Texture texture = this.entries[i];
         if (texture != null) {
            // For a filled slot, any b other than this value throws; an empty slot returns null
            // whatever b is.
            if (b != -954219982) {
               throw new IllegalStateException();
            }

            if (texture.pixels != null) {
               if (b != -954219982) {
                  throw new IllegalStateException();
               }

               this.recent.add(texture);
               texture.dirty = true;
               return texture.pixels;
            }

            if (texture.tryLoad(this.brightness, 1976758453 * this.seed, this.archive)) {
               if (0 == this.cursor * -625281243) {
                  if (b != -954219982) {
                     throw new IllegalStateException();
                  }

                  ((Texture) this.recent.pop()).release();
               } else {
                  this.cursor -= 648563885;
               }

               this.recent.add(texture);
               texture.dirty = true;
               return texture.pixels;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.at(" + ')');
      }
   }

   public void setBrightnessQuiet(double brightness) {
      this.brightness = brightness;
      this.resetCache((byte) 23);
   }

   public void flushPending(int st) {
      for (int g = 0; g < this.entries.length; ++g) {
         Texture textureA = this.entries[g];
         // Only textures that a fetch has marked dirty and whose usage is nonzero are flushed;
         // clearing dirty skips them on later calls until they are fetched again.
         if (textureA != null && (textureA.usage != 0 && textureA.dirty)) {
            Texture.flush(textureA, st);
            textureA.dirty = false;
         }
      }

   }

   @Override
   public int[] getSlots(int i) {
      Texture texture = this.entries[i];
      if (texture != null) {
         if (texture.pixels != null) {
            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }

         if (texture.tryLoad(this.brightness, 1976758453 * this.seed, this.archive)) {
            if (0 == this.cursor * -625281243) {
               ((Texture) this.recent.pop()).release();
            } else {
               this.cursor -= 648563885;
            }

            this.recent.add(texture);
            texture.dirty = true;
            return texture.pixels;
         }
      }

      return null;
   }

   public void setCursor(int newCursor) {
      // Stores n times the same constant each load subtracts, so after setCursor(n), n fresh loads
      // bring cursor to zero and later loads evict.
      this.cursor = newCursor * 648563885;
   }

   public static int coverageOf(TextureCache cache, int check) {
      if (cache == null) {
         // As in setBrightnessStatic, a null cache fails here before the body runs.
         cache.coverage(check);
      }

      try {
         if (cache.entries.length == 0) {
            // check must exceed 882322364, or the first guard reached throws; otherwise the result
            // matches getCoverage.
            if (check <= 882322364) {
               throw new IllegalStateException();
            } else {
               return 100;
            }
         } else {
            int present = 0;
            int total = 0;
            Texture[] texturesArray = cache.entries;

            for (int j = 0; j < texturesArray.length; ++j) {
               Texture texturesA = texturesArray[j];
               if (texturesA != null) {
                  if (check <= 882322364) {
                     throw new IllegalStateException();
                  }

                  if (texturesA.fileId == -1) {
                     if (check <= 882322364) {
                        throw new IllegalStateException();
                     }
                  } else {
                     ++total;
                     if (Archive.isComplete(cache.archive, texturesA.fileId, 870373580)) {
                        if (check <= 882322364) {
                           throw new IllegalStateException();
                        }

                        ++present;
                     }
                  }
               }
            }

            if (0 == total) {
               if (check <= 882322364) {
                  throw new IllegalStateException();
               } else {
                  return 0;
               }
            } else {
               return present * 100 / total;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.af(" + ')');
      }
   }

   public void flushAll(int g, int check) {
      try {
         for (int l = 0; l < this.entries.length; ++l) {
            // check must exceed -489624904, or this throws as soon as the loop starts on a
            // non-empty array.
            if (check <= -489624904) {
               throw new IllegalStateException();
            }

            Texture textureA = this.entries[l];
            if (textureA != null && textureA.usage != 0) {
               if (check <= -489624904) {
                  throw new IllegalStateException();
               }

               if (textureA.dirty) {
                  if (check <= -489624904) {
                     throw new IllegalStateException();
                  }

                  Texture.flush(textureA, g);
                  textureA.dirty = false;
               }
            }
         }

         // The overhead callback runs after every dirty texture has been flushed.
         this.drawOverheads(g);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.ao(" + ')');
      }
   }

   @Override
   public Texture[] getTextures() {
      // Returns the live array, so changes made through it reach the cache.
      return this.entries;
   }

   @Override
   public boolean isEnabled(int i) {
      return this.entries[i].flag;
   }

   /**
    * Same counting and guards as coverageOf, applied to this cache.
    */
   public int coverage(int check) {
      try {
         if (this.entries.length == 0) {
            if (check <= 882322364) {
               throw new IllegalStateException();
            } else {
               return 100;
            }
         } else {
            int present = 0;
            int total = 0;
            Texture[] texturesArray = this.entries;

            for (int j = 0; j < texturesArray.length; ++j) {
               Texture texturesA = texturesArray[j];
               if (texturesA != null) {
                  if (check <= 882322364) {
                     throw new IllegalStateException();
                  }

                  if (texturesA.fileId == -1) {
                     if (check <= 882322364) {
                        throw new IllegalStateException();
                     }
                  } else {
                     ++total;
                     if (Archive.isComplete(this.archive, texturesA.fileId, 870373580)) {
                        if (check <= 882322364) {
                           throw new IllegalStateException();
                        }

                        ++present;
                     }
                  }
               }
            }

            if (0 == total) {
               if (check <= 882322364) {
                  throw new IllegalStateException();
               } else {
                  return 0;
               }
            } else {
               return present * 100 / total;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jb.af(" + ')');
      }
   }

}
