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

   void decode(Buffer2 buffer, int guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 200) {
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
    * Places a map object on the scene's tiles under its rotated footprint and adds its collision
    * when it can be acted on: walls (the types 0 to 3 that placeWallFlags takes) block their
    * edges, any other object its footprint.
    */
   public static void addObject(WorldView2 view, int plane, int x, int y, int objectId, int rotation, int type, CollisionMap collision, int guard) {
      LocType loc = Kind.loadConfig(objectId, (byte) 0);
      int width = loc.sizeX * 193539187;
      int length = loc.sizeY * -1163164861;
      if (rotation == 1 || rotation == 3) {
         width = loc.sizeY * -1163164861;
         length = loc.sizeX * 193539187;
      }
      placeLocation(view.scene, plane, x, y, objectId, rotation, type, width, length);
      if (collision == null || loc.interactionType == 0) {
         return;
      }
      if (type >= 0 && type <= 3) {
         collision.placeWallFlags(x, y, type, rotation, true);
      } else {
         collision.addObjectRect(x, y, width, length, true);
      }
   }

   /**
    * Puts the location into the locations of each tile it covers. Its layer follows the object
    * type: 0 walls (0 to 3), 1 wall decorations (4 to 8), 3 floor decorations (22), 2 the rest.
    */
   static void placeLocation(Scene scene, int plane, int x, int y, int id, int rotation, int type, int width, int length) {
      MapManager location = new MapManager();
      location.plane = plane;
      location.minX = x;
      location.minY = y;
      location.maxX = Math.min(x + width, scene.sizeX) - 1;
      location.maxY = Math.min(y + length, scene.sizeY) - 1;
      location.id = id;
      location.type = type <= 3 ? 0 : type <= 8 ? 1 : type == 22 ? 3 : 2;
      location.orientation = rotation;
      location.shape = type;
      for (int tx = x; tx <= location.maxX; tx++) {
         for (int ty = y; ty <= location.maxY; ty++) {
            GroundTile tile = scene.tileAt(plane, tx, ty);
            int slot = java.util.Arrays.asList(tile.locations).indexOf(null);
            if (slot == -1) {
               slot = tile.locations.length;
               tile.locations = java.util.Arrays.copyOf(tile.locations, slot * 2);
               tile.locFlags = java.util.Arrays.copyOf(tile.locFlags, slot * 2);
            }
            tile.locations[slot] = location;
         }
      }
   }
}
