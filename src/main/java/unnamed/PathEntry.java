package unnamed;

import java.util.HashMap;

/**
 * A world-map element, file id of config group 35. Opcodes, ended by 0: 1 its sprite and 2 its
 * alternative sprite (groups of the sprite archive, 4 bytes each), 200 params, any other opcode an
 * int value kept under its number.
 */
public class PathEntry extends Definition {
   final int id;
   /**
    * -1 means no sprite; getRaster returns null for any negative id.
    */
   int sprite = -1;
   int altSprite = -1;
   final HashMap<Integer, Integer> values = new HashMap<>();
   HashMap params;

   PathEntry(int id) {
      this.id = id;
   }

   void decode(BitReader reader, int guard) {
      while (true) {
         // Read until a 0 byte; an opcode seen twice keeps its last value.
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 1) {
            this.sprite = reader.readInt(0);
         } else if (opcode == 2) {
            this.altSprite = reader.readInt(0);
         } else if (opcode == 200) {
            this.params = LocType.readParams(reader);
         } else {
            this.values.put(opcode, reader.readInt(0));
         }
      }
   }

   /** An entry without params gets an empty set. */
   void postDecode(int guard) {
      if (this.params == null) {
         // Callers can then read params without a null check.
         this.params = new HashMap();
      }
   }

   /** The element's sprite (or its alternative one), from the sprite archive; null for none. */
   public Raster getRaster(boolean alternative, int guard) {
      int id = alternative ? this.altSprite : this.sprite;
      return id < 0 ? null : CacheLoader.loadSprite(ArchiveHolder.loaderArchive, id, 0, 454673389);
   }
}
