package unnamed;

import java.util.HashMap;

/**
 * A definition of config group 3 that Weight loads: opcodes ended by 0, 200 params, any other
 * opcode an int value kept under its number.
 */
public class Overlay extends Definition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   final HashMap<Integer, Integer> values = new HashMap<>();
   HashMap params;

   public static void decode(Overlay overlay, BitReader reader, int guard) {
      while (true) {
         // Opcodes are read until a 0 byte.
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 200) {
            overlay.params = LocType.readParams(reader);
         } else {
            // Any other opcode takes four bytes; an opcode seen twice keeps its last value.
            overlay.values.put(opcode, reader.readInt(0));
         }
      }
   }
}
