package unnamed;

import java.util.HashMap;

/**
 * A definition of config group 5 (opcodes ended by 0: 200 params, any other opcode an int value
 * kept under its number), the sequence lookups, and the placing of a map object on the scene.
 */
public class ModelLoader2 extends Definition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   final HashMap<Integer, Integer> values = new HashMap<>();
   HashMap params;

   /**
    * Any opcode other than 0 and 200 takes a 4-byte int; a repeated opcode overwrites the earlier
    * value.
    */
   void decode(Buffer2 buffer, int guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 200) {
            // A repeated 200 replaces the earlier params.
            this.params = LocType.readParams(buffer);
         } else {
            this.values.put(opcode, buffer.readInt(0));
         }
      }
   }

   public static AnimationState load(int id, int guard) {
      return AnimationState.load(id);
   }

   public static AnimationState lookup(int id, int guard) {
      return AnimationState.load(id);
   }

   /**
    * Places a map object on the tiles it covers (one MapManager in each tile's locations), queues
    * its area sound when it has one (posted to the host as AmbientSoundEffectCreated) and, when it
    * can be acted on, adds its collision: walls (the types 0 to 3 that placeWallFlags takes) block
    * their edges, any other object its rotated footprint.
    */
   public static void addObject(WorldView2 view, int plane, int x, int y, int objectId, int rotation, int type, CollisionMap collision, int guard) {
      LocType loc = Kind.loadConfig(objectId, (byte) 0);
      // Only active objects queue a sound event.
      if (loc.isActive((byte) 0)) {
         view.addEvent(plane, x, y, loc, rotation, 0);
      }
      // The sizes are stored encoded; these factors give tile counts.
      int width = loc.sizeX * 193539187;
      int length = loc.sizeY * -1163164861;
      // Rotations 1 and 3 are quarter turns, so width and length swap: a 2 by 3 object covers 3 by
      // 2.
      if (rotation == 1 || rotation == 3) {
         width = loc.sizeY * -1163164861;
         length = loc.sizeX * 193539187;
      }
      MapManager location = new MapManager();
      location.plane = plane;
      location.minX = x;
      location.minY = y;
      // Clipped at the scene edge: an object placed in the last column covers only that column.
      location.maxX = Math.min(x + width, view.scene.sizeX) - 1;
      location.maxY = Math.min(y + length, view.scene.sizeY) - 1;
      location.id = objectId;
      location.type = layerOf(type);
      location.orientation = rotation;
      location.shape = type;
      // Every covered tile holds the same MapManager instance.
      for (int tx = x; tx <= location.maxX; tx++) {
         for (int ty = y; ty <= location.maxY; ty++) {
            view.scene.tileAt(plane, tx, ty).addLocation(location);
         }
      }
      // Tiles are always filled. Collision is skipped without a map, or when interactionType is 0.
      if (collision == null || loc.interactionType == 0) {
         return;
      }
      if (type >= 0 && type <= 3) {
         collision.placeWallFlags(x, y, type, rotation, true);
      } else {
         // Passes the rotated width and length, with no rotation.
         collision.addObjectRect(x, y, width, length, true);
      }
   }

   /** Takes a placed object off its tiles and its collision off the map, as addObject put them there. */
   public static void removeObject(WorldView2 view, MapManager location, CollisionMap collision) {
      GameUtil.removeLocFromTiles(view.scene, location);
      LocType loc = Kind.loadConfig(location.id, (byte) 0);
      if (collision == null || loc.interactionType == 0) {
         return;
      }
      if (location.shape <= 3) {
         collision.removeWallFlags(location.minX, location.minY, location.shape, location.orientation, true);
      } else {
         // Passes the unrotated size and the orientation, where addObject passes the rotated size.
         collision.removeRectFlags(location.minX, location.minY, loc.sizeX * 193539187, loc.sizeY * -1163164861, location.orientation, true);
      }
   }

   /** The layer an object type stands in on its tile: 0 walls, 1 wall decorations, 2 objects, 3 floor decorations. */
   public static int layerOf(int type) {
      // For example, type 10 gives layer 2 and type 22 gives layer 3. Negative types fall in layer
      // 0.
      return type <= 3 ? 0 : type <= 8 ? 1 : type <= 21 ? 2 : 3;
   }
}
