package unnamed;

import java.util.HashMap;

/**
 * A struct, file id of config group 34: a set of params (opcode 200), ended by opcode 0. id stays
 * -1 until OverlayDefinition.loadStructComposition sets it.
 */
public class StructDefinition extends Definition implements net.runelite.api.StructComposition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   int id = -1;
   HashMap params;

   public static void decode(StructDefinition definition, BitReader reader, byte guard) {
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         // Only opcode 200 carries data here; any other non-zero opcode reads nothing more.
         if (opcode == 200) {
            // A second opcode 200 replaces the earlier params; it does not merge them.
            definition.params = LocType.readParams(reader);
         }
      }
   }

   /** A struct without params gets an empty set, so lookups on it find nothing. */
   public void postDecode(int guard) {
      if (this.params == null) {
         this.params = new HashMap();
      }
   }

   public int getId() {
      return this.id;
   }
}
