package unnamed;

import java.util.HashMap;

/**
 * A definition of config group 5 (opcodes ended by 0: 200 params, any other opcode an int value
 * kept under its number), the sequence lookups, and the placing of a map object's collision.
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
    * Queues the area sound of a map object that has one (posted to the host as
    * AmbientSoundEffectCreated), and adds the collision of one that can be acted on: walls (the types 0 to 3 that
    * placeWallFlags takes) block their edges, any other object its rotated footprint.
    */
   public static void addObject(WorldView2 view, int plane, int x, int y, int objectId, int rotation, int type, CollisionMap collision, int guard) {
      LocType loc = Kind.loadConfig(objectId, (byte) 0);
      if (loc.isActive((byte) 0)) {
         view.addEvent(plane, x, y, loc, rotation, 0);
      }
      if (collision == null || loc.interactionType == 0) {
         return;
      }
      int width = loc.sizeX * 193539187;
      int length = loc.sizeY * -1163164861;
      if (rotation == 1 || rotation == 3) {
         width = loc.sizeY * -1163164861;
         length = loc.sizeX * 193539187;
      }
      if (type >= 0 && type <= 3) {
         collision.placeWallFlags(x, y, type, rotation, true);
      } else {
         collision.addObjectRect(x, y, width, length, true);
      }
   }
}
