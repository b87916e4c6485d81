/*
 * Holds one world view's state and exposes it through the WorldView interface: its scene,
 * collision maps, per-tile item lists, height and setting grids, player and NPC tables, world
 * entities, graphics objects, pending spawns and a list of queued loc events. A view with id -1 is
 * the top-level one; the constructor gives its tables more room, and forId resolves -1 to a shared
 * holder and every other id through the client's view map. Queued events are added by the add and
 * queue methods, then matched by loc footprint and released by the remove methods. clear, reset
 * and clearView empty actors, items, scene and collision flags but leave queued events, tile
 * heights and tile settings alone. Most int fields are kept in a scaled form, so read them through
 * the getters or with the same multiplications used here.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Actor;
import net.runelite.api.Deque;
import net.runelite.api.IndexedObjectSet;
import net.runelite.api.Projectile;
import net.runelite.api.Tile;
import net.runelite.api.WorldView;
import net.runelite.api.events.AmbientSoundEffectCreated;
import net.runelite.api.events.ItemSpawned;

public class WorldView2 extends LinkedNode implements WorldView {

   /**
    * Queued loc events for this view, in insertion order; onEventAdded reads its last entry and
    * the remove methods scan it from the first.
    */
   NodeList events;

   /**
    * PendingSpawn records searched and grown by updatePendingSpawn. The clear methods swap in a
    * fresh list rather than emptying this one, so any held reference keeps the old entries.
    */
   NodeList locations;

   public Scene scene;

   LongHashTable npcs;

   /**
    * Built with 149 entries, against 25 for smallStore, and refilled through IntStore.fill by each
    * clear method.
    */
   IntStore largeStore;

   public int sizeX;

   public boolean instance;

   public int sizeY;

   public int lastPlane;

   /**
    * Allocated per level, x and y in the constructor; none of the clear methods touch it.
    */
   public final NodeList[][][] tileObjects;

   int baseX;

   int baseY;

   int[][] tileCounts;

   /**
    * Per level, x and y lists whose entries postItemSpawns reads as GroundItem; the clear methods
    * set every cell back to null.
    */
   NodeList[][][] tileEntities;

   byte[][][] tileSettings;

   public int[] mapRegions;

   public NodeList pendingEvents;

   public LongHashTable players;

   public int plane;

   /**
    * Sized 32 for the top-level view and 1 otherwise, and exposed as an IndexedObjectSet through
    * worldEntities().
    */
   NodeHashTable worldEntities;

   public int viewId;

   public int[][][] instanceTemplateChunks;

   /**
    * One cell larger than the tile grids on each axis; the constructor passes this same array to
    * the Scene constructor.
    */
   int[][][] tileHeights;

   NodeList graphicsObjects;

   CollisionMap[] collisionMaps;

   IntStore smallStore;

   /** The keys of this view's NPCs, in table order. */
   final NpcKeys tileFlags = new NpcKeys();

   /**
    * Both methods walk the NPC table's iterator from the start on every call, so size costs one
    * full pass and keyAt costs index plus one steps; the guard byte is ignored.
    */
   final class NpcKeys {
      int size(byte guard) {
         int count = 0;
         for (Iterator iterator = WorldView2.this.npcs.iterator(); iterator.hasNext(); iterator.next()) {
            count++;
         }
         return count;
      }

      /**
       * keyAt(2) skips two entries and returns the third one's key; the cast to int keeps only the
       * low 32 bits of the long key. An index at or past size runs the iterator past its end.
       */
      int keyAt(int index, byte guard) {
         Iterator iterator = WorldView2.this.npcs.iterator();
         for (int i = 0; i < index; i++) {
            iterator.next();
         }
         return (int) ((LinkNode2) iterator.next()).key;
      }
   }

   /** Which menu actions may target this view, tested with the view's active, root and local flags. */
   TextureDesc menuPolicy = TextureDesc.FULL;

   public static final int DEFAULT_SIZE = 84;

   static final int MAX_PLANES = 30;

   void removeEvent(int type, int x, int y, LocType loc, int rotation) {
      // Nothing happens for a null or inactive loc.
      if (null != loc && loc.isActive((byte) -46)) {
         int width = loc.sizeX * 193539187;
         int length = loc.sizeY * -1163164861;
         // Rotated locations swap their footprint
         if (1 == rotation || 3 == rotation) {
            width = loc.sizeY * -1163164861;
            length = 193539187 * loc.sizeX;
         }

         // The end corner is start plus footprint. A loc that reads 2 wide and 3 long turns into 3
         // by 2 at rotation 1, so from (10,20) the end comes to (13,22) before MathUtil.normalize.
         int endX = MathUtil.normalize(width + x, 1407584657);
         int endY = MathUtil.normalize(length + y, -970203733);
         int startX = MathUtil.normalize(x, 1205781888);
         int startY = MathUtil.normalize(y, -1403259284);
         int tileKey = -60709049 * loc.tileKey;
         int anchorX = MathUtil.normalize(loc.rawX * -2032947591, 971556147);
         int anchorY = MathUtil.normalize(loc.rawY * -2027149893, -1129601017);
         // When the loc has variants and getVariant returns one, that variant's tile key and
         // anchor replace the base loc's, so matching uses the variant's values.
         if (loc.variants != null) {
            LocType variant = loc.getVariant(1018141127);
            if (null != variant) {
               tileKey = -60709049 * variant.tileKey;
               anchorX = MathUtil.normalize(-2032947591 * variant.rawX, 1875752668);
               anchorY = MathUtil.normalize(-2027149893 * variant.rawY, -1043274355);
            }
         }

         // Only the first event whose type, start, end, tile key and both anchors all equal the
         // computed values is released. Duplicates further on stay queued, and a loc with no
         // matching event changes nothing.
         for (QueuedEvent event = (QueuedEvent) this.events.first(); null != event; event = (QueuedEvent) this.events.next()) {
            if (event.getType(-393305721) == type && event.getX((byte) 49) == startX && QueuedEvent.getY(event, (byte) 15) == startY
                  && event.getMinX(-821499586) == endX && event.getMinY((byte) 8) == endY && QueuedEvent.getFlagKey(event, 974304056) == tileKey
                  && event.getAnchorX((byte) 0) == anchorX && event.getAnchorY((byte) 50) == anchorY) {
               event.release((byte) 73);
               return;
            }
         }
      }
   }

   /**
    * True only for the view whose id reads as -1; topLevel, checkTopLevel and isTopLevel apply the
    * same test.
    */
   public static boolean isTopLevelView(WorldView2 view) {
      return 542989475 * view.viewId == -1;
   }

   /**
    * Empties the player table but keeps every NPC entry in place, only resetting its status and
    * clearing its flagged mark. releaseActors does the same and also calls reset(-1) on each NPC.
    */
   public static void resetActors(WorldView2 view) {
      LongHashTable.clearTable(view.players);
      // The cast assumes every entry in the NPC table is a PlayerState.
      for (PlayerState npc : (Iterable<PlayerState>) view.npcs) {
         npc.status = 537463667;
         npc.flagged = false;
      }
   }

   void releaseActors(int guard) {
      try {
         LongHashTable.clearTable(this.players);
         Iterator iterator = this.npcs.iterator();
         while (iterator.hasNext()) {
            // The check runs once per NPC, so an empty table lets any guard through; otherwise the
            // guard must be above -167772540.
            if (guard <= -167772540) {
               throw new IllegalStateException();
            }
            PlayerState npc = (PlayerState) iterator.next();
            npc.status = 1963438499;
            npc.reset(-1);
            npc.flagged = false;
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped, with a tag naming this method.
         throw ErrorWrapper.wrap(e, "dr.at(" + ')');
      }
   }

   /**
    * Follows the same sequence as clear and reset. First the stores, actor tables, world entities,
    * graphics objects and spawn list; then every item cell on four levels; then the scene; then
    * each level's collision flags. Queued events, tile heights and tile settings are left as they
    * are.
    */
   public static void clearView(WorldView2 view) {
      IntStore.fill(view.largeStore, -1085690890);
      IntStore.fill(view.smallStore, 1103557675);
      LongHashTable.clearTable(view.players);
      LongHashTable.clearTable(view.npcs);
      view.worldEntities.clearBuckets();
      view.graphicsObjects.clear();
      view.locations = new NodeList();

      for (int level = 0; level < 4; level++) {
         // Loop bounds come from the scaled size fields, read back with the same factors that
         // getSizeX and getSizeY use.
         for (int x = 0; x < 688942373 * view.sizeX; x++) {
            for (int y = 0; y < view.sizeY * 1737912357; y++) {
               view.tileEntities[level][x][y] = null;
            }
         }
      }

      view.scene.clear();

      for (int level = 0; level < 4; level++) {
         CollisionMap.initFlags(view.collisionMaps[level], 72539889);
      }
   }

   /**
    * Callers must pass a guard below -1522932900. Otherwise the first level check throws after the
    * stores and tables have already been cleared, leaving the view half reset.
    */
   void reset(int guard) {
      try {
         IntStore.fill(this.largeStore, -397086878);
         IntStore.fill(this.smallStore, -854826497);
         LongHashTable.clearTable(this.players);
         LongHashTable.clearTable(this.npcs);
         this.worldEntities.clearBuckets();
         this.graphicsObjects.clear();
         this.locations = new NodeList();

         for (int level = 0; level < 4; level++) {
            if (guard >= -1522932900) {
               throw new IllegalStateException();
            }
            for (int x = 0; x < 688942373 * this.sizeX; x++) {
               if (guard >= -1522932900) {
                  return;
               }
               for (int y = 0; y < this.sizeY * 1737912357; y++) {
                  this.tileEntities[level][x][y] = null;
               }
            }
         }

         this.scene.clear();

         for (int level = 0; level < 4; level++) {
            if (guard >= -1522932900) {
               throw new IllegalStateException();
            }
            CollisionMap.initFlags(this.collisionMaps[level], 772558493);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.aw(" + ')');
      }
   }

   /**
    * Links the scene back to this view; the constructor calls it right after building the scene.
    */
   public void attachScene() {
      this.scene.owner = this;
   }

   /**
    * Returns the base coordinate in read form; getBaseY does the same with its own factor.
    */
   @Override
   public int getBaseX() {
      return this.baseX * -1803587969;
   }

   @Override
   public IndexedObjectSet worldEntities() {
      return this.worldEntities;
   }

   /**
    * Looks the player up by table index, not by key; lookupPlayer and getPlayerOf do the same.
    */
   Entity getPlayer(int index) {
      return (Entity) this.players.byIndex(index);
   }

   @Override
   public Projectile createProjectile(int level, int typeId, int x, int y, int tileHeight, int cycleStart, int cycleEnd, int startHeight, int endHeight, int slope,
         Actor sourceActor, int sourceIndex, int targetIndex) {
      // Spawning is handed to the client instance, and nothing is recorded in this view.
      return GameClient.clientInstance.spawnProjectile(level, typeId, x, y, tileHeight, cycleStart, cycleEnd, startHeight, endHeight, slope, sourceActor, sourceIndex, targetIndex);
   }

   /**
    * Returns the live list, so callers that add or release through it change this view's queue.
    */
   NodeList getEvents(byte guard) {
      try {
         return this.events;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ap(" + ')');
      }
   }

   /**
    * Unlike queueEvent, enqueueEvent and appendEvent, this posts the new event right after adding
    * it. onEventAdded reads the list's last entry, so the add must come first.
    */
   void addEvent(int type, int x, int y, LocType loc, int rotation, int guard) {
      try {
         // The event carries this view's id as getId returns it.
         QueuedEvent event = new QueuedEvent(542989475 * this.viewId, type, x, y, rotation, loc);
         this.events.add(event);
         this.onEventAdded(type, x, y, loc, rotation);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.aq(" + ')');
      }
   }

   /**
    * Releases every queued event in list order. A guard equal to 604677190 instead returns before
    * the first release whenever the list is nonempty.
    */
   void releaseEvents(int guard) {
      try {
         for (QueuedEvent event = (QueuedEvent) this.events.first(); null != event; event = (QueuedEvent) this.events.next()) {
            if (guard == 604677190) {
               return;
            }
            event.release((byte) 52);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ao(" + ')');
      }
   }

   /**
    * Matches the same way as removeEvent, but the guard must equal 2. Any other value returns or
    * throws at the first check reached, before any event is released.
    */
   void removeEventChecked(int type, int x, int y, LocType loc, int rotation, byte guard) {
      try {
         if (null != loc) {
            if (guard != 2) {
               return;
            }
            if (loc.isActive((byte) -99)) {
               if (guard != 2) {
                  throw new IllegalStateException();
               }
               int width = loc.sizeX * 193539187;
               int length = loc.sizeY * -1163164861;
               // Rotation 1 swaps in the else branch and rotation 3 in the nested one, so both end
               // up with the same swapped footprint as in removeEvent.
               if (1 != rotation) {
                  if (guard != 2) {
                     throw new IllegalStateException();
                  }
                  if (3 == rotation) {
                     if (guard != 2) {
                        return;
                     }
                     width = loc.sizeY * -1163164861;
                     length = 193539187 * loc.sizeX;
                  }
               } else {
                  width = loc.sizeY * -1163164861;
                  length = 193539187 * loc.sizeX;
               }

               int endX = MathUtil.normalize(width + x, -743161658);
               int endY = MathUtil.normalize(length + y, -251869338);
               int startX = MathUtil.normalize(x, 255401735);
               int startY = MathUtil.normalize(y, -924884220);
               int tileKey = -60709049 * loc.tileKey;
               int anchorX = MathUtil.normalize(loc.rawX * -2032947591, 1837573486);
               int anchorY = MathUtil.normalize(loc.rawY * -2027149893, 914450195);
               if (loc.variants != null) {
                  if (guard != 2) {
                     throw new IllegalStateException();
                  }
                  LocType variant = loc.getVariant(1018141127);
                  if (null != variant) {
                     if (guard != 2) {
                        throw new IllegalStateException();
                     }
                     tileKey = -60709049 * variant.tileKey;
                     anchorX = MathUtil.normalize(-2032947591 * variant.rawX, 459399686);
                     anchorY = MathUtil.normalize(-2027149893 * variant.rawY, -795769943);
                  }
               }

               for (QueuedEvent event = (QueuedEvent) this.events.first(); null != event; event = (QueuedEvent) this.events.next()) {
                  if (guard != 2) {
                     return;
                  }
                  if (event.getType(-393305721) == type) {
                     if (guard != 2) {
                        throw new IllegalStateException();
                     }
                     if (event.getX((byte) -60) == startX) {
                        if (guard != 2) {
                           throw new IllegalStateException();
                        }
                        if (QueuedEvent.getY(event, (byte) 47) == startY && event.getMinX(-1392783122) == endX) {
                           if (guard != 2) {
                              throw new IllegalStateException();
                           }
                           if (event.getMinY((byte) 8) == endY) {
                              if (guard != 2) {
                                 throw new IllegalStateException();
                              }
                              if (QueuedEvent.getFlagKey(event, -828185534) == tileKey) {
                                 if (guard != 2) {
                                    throw new IllegalStateException();
                                 }
                                 if (event.getAnchorX((byte) 0) == anchorX) {
                                    if (guard != 2) {
                                       return;
                                    }
                                    if (event.getAnchorY((byte) 72) == anchorY) {
                                       event.release((byte) 75);
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.as(" + ')');
      }
   }

   /** The menu policy of the view with that id; this view's own when the id is unknown. */
   TextureDesc getView(int viewId, int guard) {
      // Comparing with getId first skips the forId lookup for this view's own id.
      WorldView2 view = viewId == this.getId() ? this : forId(viewId);
      return view == null ? this.menuPolicy : view.menuPolicy;
   }

   @Override
   public int[][][] getInstanceTemplateChunks() {
      return this.instanceTemplateChunks;
   }

   /**
    * Top-level views (id -1) get tables for 512 players, 128 NPCs and 32 world entities; any other
    * view gets 8, 8 and 1.
    */
   WorldView2(int viewId, int sizeX, int sizeY, int plane, SceneInput sceneInput) {
      this.pendingEvents = new NodeList();
      this.events = null;
      this.tileObjects = new NodeList[4][sizeX][sizeY];
      this.events = new NodeList();
      this.collisionMaps = new CollisionMap[4];
      this.locations = new NodeList();
      this.graphicsObjects = new NodeList();
      this.largeStore = new IntStore(149);
      this.smallStore = new IntStore(25);
      // Stored scaled; getId, getSizeX and getSizeY read these back, each with its own factor.
      this.viewId = viewId * -906873077;
      this.sizeX = sizeX * 877389485;
      this.sizeY = -2004866131 * sizeY;
      this.players = new LongHashTable(viewId == -1 ? 512 : 8);
      this.npcs = new LongHashTable(viewId == -1 ? 128 : 8);
      this.worldEntities = new NodeHashTable(viewId == -1 ? 32 : 1);
      this.tileEntities = new NodeList[4][sizeX][sizeY];
      this.tileHeights = new int[4][sizeX + 1][sizeY + 1];
      this.tileSettings = new byte[4][sizeX][sizeY];
      this.tileCounts = new int[sizeX][sizeY];
      // Every level's collision map is told whether this view is not the top-level one.
      boolean nonTopLevel = viewId != -1;

      for (int level = 0; level < 4; ++level) {
         this.collisionMaps[level] = new CollisionMap(sizeX, sizeY, nonTopLevel);
      }

      // The scene is built with four levels and this view's height grid. attachScene then links it
      // back, so scene.owner is set before the constructor returns.
      this.scene = new Scene(viewId, 4, sizeX, sizeY, plane, sceneInput, this.tileHeights);
      this.attachScene();
   }

   /**
    * Releases every queued event with no guard check; releaseEventsIn does the same.
    */
   public static void releaseAllEvents(WorldView2 view) {
      for (QueuedEvent event = (QueuedEvent) view.events.first(); null != event; event = (QueuedEvent) view.events.next()) {
         event.release((byte) 12);
      }
   }

   boolean topLevel() {
      return 542989475 * this.viewId == -1;
   }

   void clear() {
      IntStore.fill(this.largeStore, -1388004056);
      IntStore.fill(this.smallStore, -1343632367);
      LongHashTable.clearTable(this.players);
      LongHashTable.clearTable(this.npcs);
      this.worldEntities.clearBuckets();
      this.graphicsObjects.clear();
      this.locations = new NodeList();

      for (int level = 0; level < 4; level++) {
         for (int x = 0; x < 688942373 * this.sizeX; x++) {
            for (int y = 0; y < this.sizeY * 1737912357; y++) {
               this.tileEntities[level][x][y] = null;
            }
         }
      }

      this.scene.clear();

      for (int level = 0; level < 4; level++) {
         CollisionMap.initFlags(this.collisionMaps[level], 674229859);
      }
   }

   @Override
   public int[] getMapRegions() {
      return this.mapRegions;
   }

   /**
    * Same test as topLevel, wrapped for error reporting; the guard is ignored.
    */
   boolean checkTopLevel(int guard) {
      try {
         return 542989475 * this.viewId == -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.af(" + ')');
      }
   }

   @Override
   public boolean isTopLevel() {
      return this.viewId * 542989475 == -1;
   }

   public static Entity getPlayerOf(WorldView2 view, int index, byte guard) {
      if (view == null) {
         view.lookupPlayer(index, guard);
      }
      try {
         return (Entity) view.players.byIndex(index);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ac(" + ')');
      }
   }

   /**
    * Adds without posting an AmbientSoundEffectCreated; addEvent is the variant that posts.
    */
   void queueEvent(int type, int x, int y, LocType loc, int rotation) {
      QueuedEvent event = new QueuedEvent(542989475 * this.viewId, type, x, y, rotation, loc);
      this.events.add(event);
   }

   void enqueueEvent(int type, int x, int y, LocType loc, int rotation) {
      QueuedEvent event = new QueuedEvent(542989475 * this.viewId, type, x, y, rotation, loc);
      this.events.add(event);
   }

   /**
    * Id -1 resolves to WorldViewHolder.topLevel; any other id goes through client.worldViews.
    * getView falls back to this view's policy when the result is null.
    */
   public static WorldView2 forId(int id) {
      if (id == -1) {
         return WorldViewHolder.topLevel;
      }
      return client.worldViews.get(id);
   }

   @Override
   public boolean isInstance() {
      return this.instance;
   }

   @Override
   public IndexedObjectSet npcs() {
      return this.npcs;
   }

   @Override
   public Scene getScene() {
      return this.scene;
   }

   /**
    * Matches and releases exactly as removeEvent does.
    */
   void removeMatchingEvent(int type, int x, int y, LocType loc, int rotation) {
      if (null != loc && loc.isActive((byte) -18)) {
         int width = loc.sizeX * 193539187;
         int length = loc.sizeY * -1163164861;
         if (1 == rotation || 3 == rotation) {
            width = loc.sizeY * -1163164861;
            length = 193539187 * loc.sizeX;
         }

         int endX = MathUtil.normalize(width + x, 1086325063);
         int endY = MathUtil.normalize(length + y, -1647298000);
         int startX = MathUtil.normalize(x, -412581098);
         int startY = MathUtil.normalize(y, -597615277);
         int tileKey = -60709049 * loc.tileKey;
         int anchorX = MathUtil.normalize(loc.rawX * -2032947591, 944758721);
         int anchorY = MathUtil.normalize(loc.rawY * -2027149893, -447610701);
         if (loc.variants != null) {
            LocType variant = loc.getVariant(1018141127);
            if (null != variant) {
               tileKey = -60709049 * variant.tileKey;
               anchorX = MathUtil.normalize(-2032947591 * variant.rawX, -750922151);
               anchorY = MathUtil.normalize(-2027149893 * variant.rawY, 2036274495);
            }
         }

         for (QueuedEvent event = (QueuedEvent) this.events.first(); null != event; event = (QueuedEvent) this.events.next()) {
            if (event.getType(-393305721) == type && event.getX((byte) 1) == startX && QueuedEvent.getY(event, (byte) 123) == startY
                  && event.getMinX(-699283697) == endX && event.getMinY((byte) 8) == endY && QueuedEvent.getFlagKey(event, 843102721) == tileKey
                  && event.getAnchorX((byte) 0) == anchorX && event.getAnchorY((byte) 107) == anchorY) {
               event.release((byte) 56);
               return;
            }
         }
      }
   }

   @Override
   public Tile getSelectedSceneTile() {
      // While the menu is open, the tile stored for the menu is used instead of the hovered one
      int x = GameClient.clientInstance.isMenuOpen() ? this.scene.menuTileX : this.scene.hoverTileX;
      int y = GameClient.clientInstance.isMenuOpen() ? this.scene.menuTileY : this.scene.hoverTileY;
      // Minimums are inclusive and maximums exclusive, and a tile outside them yields null.
      // Coordinates are shifted by tileOffset to index sceneTiles on the current plane.
      if (x >= this.scene.minTileX && y >= this.scene.minTileY && x < this.scene.maxTileX && y < this.scene.maxTileY) {
         return this.scene.sceneTiles[this.getPlane()][x + this.scene.tileOffset][y + this.scene.tileOffset];
      }
      return null;
   }

   @Override
   public int getSizeY() {
      return this.sizeY * 1737912357;
   }

   @Override
   public int getPlane() {
      return this.plane * -71765503;
   }

   @Override
   public int getId() {
      return this.viewId * 542989475;
   }

   @Override
   public CollisionMap[] getCollisionMaps() {
      return this.collisionMaps;
   }

   @Override
   public Deque getGraphicsObjects() {
      return this.graphicsObjects;
   }

   /**
    * Reads whatever SharedState.current holds at call time; the guard is ignored.
    */
   protected static final int readSharedValue(int guard) {
      try {
         return SharedState.current.readValue(1713261876);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ap(" + ')');
      }
   }

   @Override
   public int getSizeX() {
      return this.sizeX * 688942373;
   }

   @Override
   public int[][][] getTileHeights() {
      return this.tileHeights;
   }

   // Posts the most recently added event as an ambient sound creation
   public void onEventAdded(int type, int x, int y, LocType loc, int rotation) {
      // The parameters go unused; the posted event is whatever sits last in the list, so this must
      // run right after the add that created it.
      QueuedEvent event = (QueuedEvent) this.events.last();
      AmbientSoundEffectCreated created = new AmbientSoundEffectCreated(event);
      GameClient.clientInstance.getCallbacks().post(created);
   }

   /**
    * Finds the first spawn whose plane, x, y and type match, or else creates, initialises and
    * appends one. Either way, its id, orientation, shape, cycles, delay and actions are then
    * overwritten with the arguments. Two calls with the same plane, x, y and type but different
    * ids leave one record holding the second id. The guard must be negative: otherwise the search
    * throws or returns at the first check it reaches, and creation throws.
    */
   static void updatePendingSpawn(WorldView2 view, int plane, int x, int y, int type, int id, int orientation, int shape, int delay, String[] actions,
         int startCycle, int endCycle, byte guard) {
      try {
         NodeList spawns = view.locations;
         PendingSpawn spawn = null;
         for (PendingSpawn candidate = (PendingSpawn) spawns.first(); candidate != null; candidate = (PendingSpawn) spawns.next()) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            if (-1807644487 * candidate.plane == plane) {
               if (guard >= 0) {
                  return;
               }
               if (-1300241925 * candidate.x == x) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  if (y == candidate.y * 1520132353) {
                     if (guard >= 0) {
                        throw new IllegalStateException();
                     }
                     if (type == candidate.type * 173220327) {
                        if (guard >= 0) {
                           throw new IllegalStateException();
                        }
                        spawn = candidate;
                        break;
                     }
                  }
               }
            }
         }

         if (spawn == null) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            spawn = new PendingSpawn();
            spawn.plane = 96992649 * plane;
            spawn.type = -365272617 * type;
            spawn.x = -1800666829 * x;
            spawn.y = 522559233 * y;
            spawn.status = -2107006221;
            // initSpawn runs before the spawn joins the list, so it sees the key fields set above
            // but none of the fields set below.
            SpawnHelper.initSpawn(view, spawn, (byte) 62);
            spawns.add(spawn);
         }

         spawn.id = 659190049 * id;
         spawn.orientation = 813311591 * orientation;
         spawn.shape = shape * 1107982103;
         spawn.startCycle = 2108761931 * startCycle;
         spawn.endCycle = endCycle * 233222851;
         PendingSpawn.setDelay(spawn, delay, 2059192484);
         spawn.setActions(actions, 449920500);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ky(" + ')');
      }
   }

   Entity lookupPlayer(int index, byte guard) {
      try {
         return (Entity) this.players.byIndex(index);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ac(" + ')');
      }
   }

   /**
    * lastPlane receives the plane as getPlane returns it, not the stored scaled form.
    */
   public void saveLastPlane(int guard) {
      this.lastPlane = this.plane * -71765503;
   }

   @Override
   public IndexedObjectSet players() {
      return this.players;
   }

   @Override
   public int getBaseY() {
      return this.baseY * 1957453421;
   }

   @Override
   public byte[][][] getTileSettings() {
      return this.tileSettings;
   }

   /**
    * Static form of removeEvent for a given view, with the same matching and a single release.
    */
   public static void removeEventFrom(WorldView2 view, int type, int x, int y, LocType loc, int rotation) {
      if (view == null) {
         view.appendEvent(type, type, type, loc, type);
         return;
      }
      if (null != loc && loc.isActive((byte) 29)) {
         int width = loc.sizeX * 193539187;
         int length = loc.sizeY * -1163164861;
         if (1 == rotation || 3 == rotation) {
            width = loc.sizeY * -1163164861;
            length = 193539187 * loc.sizeX;
         }

         int endX = MathUtil.normalize(width + x, 612878768);
         int endY = MathUtil.normalize(length + y, -900264295);
         int startX = MathUtil.normalize(x, -973924421);
         int startY = MathUtil.normalize(y, 313980998);
         int tileKey = -60709049 * loc.tileKey;
         int anchorX = MathUtil.normalize(loc.rawX * -2032947591, 1114610636);
         int anchorY = MathUtil.normalize(loc.rawY * -2027149893, 356738341);
         if (loc.variants != null) {
            LocType variant = loc.getVariant(1018141127);
            if (null != variant) {
               tileKey = -60709049 * variant.tileKey;
               anchorX = MathUtil.normalize(-2032947591 * variant.rawX, 306102170);
               anchorY = MathUtil.normalize(-2027149893 * variant.rawY, 73252544);
            }
         }

         for (QueuedEvent event = (QueuedEvent) view.events.first(); null != event; event = (QueuedEvent) view.events.next()) {
            if (event.getType(-393305721) == type && event.getX((byte) 24) == startX && QueuedEvent.getY(event, (byte) 34) == startY
                  && event.getMinX(-506993941) == endX && event.getMinY((byte) 8) == endY && QueuedEvent.getFlagKey(event, 642692519) == tileKey
                  && event.getAnchorX((byte) 0) == anchorX && event.getAnchorY((byte) 119) == anchorY) {
               event.release((byte) 46);
               return;
            }
         }
      }
   }

   /**
    * Same as releaseAllEvents: every queued event is released in list order.
    */
   public static void releaseEventsIn(WorldView2 view) {
      for (QueuedEvent event = (QueuedEvent) view.events.first(); null != event; event = (QueuedEvent) view.events.next()) {
         event.release((byte) 12);
      }
   }

   public void postItemSpawns() {
      // No item events are posted until a local player exists.
      if (GameClient.clientInstance.getLocalPlayer() == null) {
         return;
      }
      SceneTileImpl[][][] tiles = this.scene.getTiles();
      NodeList[][] planeItems = this.tileEntities[this.plane * -71765503];
      // Walks a fixed 104 by 104 grid on the current plane, not sizeX by sizeY.
      for (int x = 0; x < 104; x++) {
         for (int y = 0; y < 104; y++) {
            NodeList items = planeItems[x][y];
            if (items != null) {
               SceneTileImpl tile = tiles[this.plane * -71765503][x][y];
               for (GroundItem item = (GroundItem) items.firstItem(); item != null; item = (GroundItem) items.nextItem()) {
                  // Each item is stamped with its tile coordinates and this view's id before
                  // ItemSpawned is posted, so listeners see those fields already set.
                  item.setX(x);
                  item.setY(y);
                  item.worldViewId = this.getId();
                  ItemSpawned spawned = new ItemSpawned(tile, item);
                  GameClient.clientInstance.getCallbacks().post(spawned);
               }
            }
         }
      }
   }

   /**
    * Same as queueEvent: adds the event without posting anything.
    */
   void appendEvent(int type, int x, int y, LocType loc, int rotation) {
      QueuedEvent event = new QueuedEvent(542989475 * this.viewId, type, x, y, rotation, loc);
      this.events.add(event);
   }
}
