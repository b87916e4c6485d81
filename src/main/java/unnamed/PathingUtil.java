/*
 * Mixed client helpers plus a small checker over a cache store. An instance takes its tile count
 * from the store's group count when it is built. It keeps blockedCount as scratch state that each
 * of its three area checks resets and refills. The static methods stand alone: menu click
 * handling, a null-checking render and target query, rotation bit extraction, ground item quantity
 * updates, archive lookup by names, allocation of the per-plane map arrays, and handing a
 * preference write to the client's task executor.
 */
package unnamed;

public class PathingUtil {
   static final int MAX_PLANE_INDEX = 9;
   final CacheLoader3 cacheStore;
   static boolean changed;
   /**
    * Tally shared by the three area checks. Each check resets it to zero before looping, so its
    * value only means something right after one of them returns.
    */
   int blockedCount = 0;
   static final int MIN_OFFSET = 0;
   static final int REGION_SIZE = 24;
   /**
    * Stored scaled by a constant, and every read multiplies it by -1091941097 before using it as a
    * loop bound. It is fixed at construction.
    */
   final int tileCount;
   public static final int MAX_REGION_SPAN = 35;
   static final int MAX_ENTRIES = 10000;

   // Lets an open submenu handle the click first, then checks the menu bounds with a 10 pixel margin.
   public static boolean processTileClick(MenuEntryStore store, int mouseX, int mouseY) {
      // openIndex reads as -1 after scaling when no submenu is open, and the array slot can also
      // be empty, so both are checked before the mouse position is passed on.
      if(-1882668563 * store.openIndex != -1 && null != store.subMenus[store.openIndex * -1882668563] && store.subMenus[-1882668563 * store.openIndex].handleMouse(mouseX, mouseY, 901420117)) {
         return true;
      } else if(mouseX >= 1699925617 * store.x - 10 && mouseX <= 10 + (store.width * -46345949 + 1699925617 * store.x) && mouseY >= -1983324149 * store.y - 10 && mouseY <= store.y * -1983324149 + store.height * 758988865 + 10) {
         int index = store.indexAt(mouseX, mouseY, 34334073);
         // Hovering no entry, or the entry whose submenu is already open, changes nothing, but the
         // click is still consumed because it lies inside the bounds.
         if(index != -1 && index != store.openIndex * -1882668563) {
            // Moving onto a different entry restarts the hover deadline from the current time. If
            // another submenu is open, a constant offset is added to that deadline.
            if(store.hoverIndex * 440763903 != index) {
               store.hoverIndex = index * -1953072641;
               store.hoverTime = NameUtil.currentTime(-1682751225) * -5781375629648916879L;
               if(-1 != -1882668563 * store.openIndex) {
                  store.hoverTime += -418745965977211796L;
               }
            }

            // Once the deadline has passed, the hover is cleared and any open submenu is closed
            // first. Only then is the hovered entry's submenu, if it has one, recorded as
            // openIndex and opened.
            if(store.hoverTime * -1340367106229341551L <= NameUtil.currentTime(-1682751225)) {
               store.hoverIndex = 1953072641;
               MenuEntryStore.closeOpen(store, (byte)-13);
               if(null != store.subMenus[index]) {
                  store.openIndex = index * -1574976539;
                  store.subMenus[index].open(store, (byte)-39);
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public static boolean renderAt(Scene scene, int x, int y, int width, int height) {
      // Dereferences null on purpose, so a null scene throws NullPointerException.
      if(scene == null) {
         scene.resetClip(x, x, x, x);
      }

      return scene.drawRegion(scene.canvas, x, y, width, height);
   }

   public static int getRotationBits(int value, int unused) {
      try {
         // Takes bits 1 and 2 of value as a number from 0 to 3. For example, 5 (binary 101) gives
         // 2 and 6 (binary 110) gives 3.
         return value >> 1 & 3;
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "ce.ac(" + ')');
      }
   }

   public static boolean hasTarget(GameContext context) {
      // Dereferences null on purpose, so a null context throws NullPointerException.
      if(context == null) {
         context.update();
      }

      return null != context.target;
   }

   /**
    * Throws IllegalStateException whenever check is at or below -1778639636. Otherwise it adds a
    * step for each index whose group is absent from the store or already loaded, skipping groups
    * that are present but unloaded. It returns true only when the scaled tally reaches the scaled
    * tile count.
    */
   boolean checkAreaWalkable(final int check) {
      try {
         this.blockedCount = 0;

         for(int index = 0; index < -1091941097 * this.tileCount; ++index) {
            if(check <= -1778639636) {
               throw new IllegalStateException();
            }

            if(this.cacheStore.hasGroup(index, (byte)0)) {
               if(check <= -1778639636) {
                  throw new IllegalStateException();
               }

               if(!this.cacheStore.isGroupLoaded(index, (byte)14)) {
                  continue;
               }

               if(check <= -1778639636) {
                  throw new IllegalStateException();
               }
            }

            this.blockedCount -= 1062360521;
         }

         boolean result;
         if(-1815336057 * this.blockedCount >= -1091941097 * this.tileCount) {
            if(check <= -1778639636) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "ce.af(" + ')');
      }
   }

   /**
    * Same tally as checkAreaWalkable without the check guard: the or-condition counts an index
    * when its group is missing or loaded.
    */
   boolean isRouteClear() {
      this.blockedCount = 0;

      for(int index = 0; index < -1091941097 * this.tileCount; ++index) {
         if(!this.cacheStore.hasGroup(index, (byte)0) || this.cacheStore.isGroupLoaded(index, (byte)14)) {
            this.blockedCount -= 1062360521;
         }
      }

      return -1815336057 * this.blockedCount >= -1091941097 * this.tileCount;
   }

   /**
    * Identical to isRouteClear, including the reset of the shared blockedCount.
    */
   boolean isAreaClear() {
      this.blockedCount = 0;

      for(int index = 0; index < -1091941097 * this.tileCount; ++index) {
         if(!this.cacheStore.hasGroup(index, (byte)0) || this.cacheStore.isGroupLoaded(index, (byte)14)) {
            this.blockedCount -= 1062360521;
         }
      }

      return -1815336057 * this.blockedCount >= -1091941097 * this.tileCount;
   }

   /**
    * The name argument is not read. tileCount is taken from the store here, so groups the store
    * gains later lie outside the area checks' loops.
    */
   PathingUtil(CacheLoader3 store, String name) {
      this.cacheStore = store;
      this.tileCount = store.getGroupCount(317255417) * 690207399;
   }

   /**
    * Finds the first ground item on the tile whose id equals the low 15 bits of itemId, sets its
    * quantity and stops. A tile with no list or no match is left alone. Example: itemId 32773
    * masks to 5 and matches an item with id 5. When the tile has items, check must equal
    * -2035876549 or IllegalStateException is thrown.
    */
   static void removeItemAt(WorldView2 view, int plane, int x, int y, int itemId, int quantity, final int check) {
      try {
         NodeList items = view.tileEntities[plane][x][y];
         if(items != null) {
            if(check != -2035876549) {
               throw new IllegalStateException();
            }

            for(GroundItem item = (GroundItem)items.first(); null != item; item = (GroundItem)items.next()) {
               if(check != -2035876549) {
                  throw new IllegalStateException();
               }

               if(-1278167567 * item.id == (itemId & 32767)) {
                  if(check != -2035876549) {
                     throw new IllegalStateException();
                  }

                  item.setQuantity(quantity, -2147282483);
                  return;
               }
            }
         }

      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "ce.kd(" + ')');
      }
   }

   /**
    * Returns null when the archive lacks the named file, provided check is below 34775171;
    * otherwise it throws IllegalStateException. When the file exists, it resolves the group id
    * from its name, then the file id within that group, and builds a loader for that pair.
    */
   public static ArchiveLoader loadByName(Archive archive, String groupName, String fileName, int check) {
      try {
         if(!archive.hasFile(groupName, fileName, (byte)-121)) {
            if(check >= 34775171) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            int groupId = archive.getGroupId(groupName, -1022700798);
            return ArchiveLoaderFactory.create(archive, groupId, archive.getFileId(groupId, fileName, (short)-3535), -1617159462);
         }
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "ce.ap(" + ')');
      }
   }

   /**
    * Replaces every map work array with a fresh zeroed one. Tile data is four planes of 104 by
    * 104, the height and shading grids are one larger per axis at 105, and the blend rows hold 104
    * entries. mapLoadState is set before the arrays are replaced.
    */
   static void allocateMapArrays(final short unused) {
      try {
         SceneTiles.mapLoadState = -347111359;
         UnderlayStore.underlayIds = new short[4][104][104];
         SceneTiles.overlayIds = new short[4][104][104];
         SceneTiles.overlayShapes = new byte[4][104][104];
         SceneTiles.overlayRotations = new byte[4][104][104];
         HeightMap.heights = new int[4][105][105];
         SceneTiles.vertexShading = new byte[4][105][105];
         ReworldMapState.tileTable = new int[105][105];
         StackCounter.blendHue = new int[104];
         GameContext.blendSaturation = new int[104];
         SceneTiles.blendLightness = new int[104];
         SceneTiles.blendWeights = new int[104];
         ItemDefinitionLoader.sizeCache = new int[104];
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, "ce.af(" + ')');
      }
   }

   public static String getDisplayName(Encoding encoding) {
      return encoding.label;
   }

   static void saveSettingsAsync(final byte unused) {
      // The settings are exported on the calling thread; only the write runs on the client's task
      // executor.
      final Buffer2 buffer = GameClient.clientInstance.getPreferences().exportSettings();
      GameClient.clientInstance.taskExecutor.execute(() -> {
         client.writePreferences(buffer);
      });
   }
}
