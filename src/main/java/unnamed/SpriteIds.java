package unnamed;

/**
 * The sprite groups the client's fixed sprite sets come from, read from file 0 of group 0 of the
 * sprite-ids archive: opcodes ended by 0, each followed by a 4-byte group id: 1 markers, 2 map
 * markers, 3 map scenes, 4 mod icons, 5 tile sets, 6 scrollbars, 7 hitmarks, 8 head icons, 9 hint
 * icons, 10 compass, 11 map edges. The ids are kept multiplied as their readers expect.
 */
public class SpriteIds {
   /**
    * These defaults stay when the file lacks an opcode or is missing.
    */
   int markers = 943181979;
   int mapMarkers = -723053341;
   int mapScenes = -1486564213;
   int modIcons = -584985669;
   int tileSets = -292033689;
   int scrollbars = -1772696165;
   int hitmarks = 1526723049;
   int headIcons = 1963613257;
   int hintIcons = 891822517;
   int compass = 546049159;
   int mapEdges = 645480229;

   public static void decode(SpriteIds ids, Archive archive, int guard) {
      byte[] data = archive.takeFile(0, 0, null);
      if (data == null) {
         return;
      }
      BitReader reader = new BitReader(data);
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         // Every non-zero opcode reads its 4-byte id, unknown ones too, so the reader stays in
         // step.
         int id = reader.readInt(0);
         if (opcode == 1) {
            // Each field has its own multiplier; a change here must match how that field is read.
            ids.markers = id * -943181979;
         } else if (opcode == 2) {
            ids.mapMarkers = id * 723053341;
         } else if (opcode == 3) {
            ids.mapScenes = id * 1486564213;
         } else if (opcode == 4) {
            ids.modIcons = id * 584985669;
         } else if (opcode == 5) {
            ids.tileSets = id * 292033689;
         } else if (opcode == 6) {
            ids.scrollbars = id * 1772696165;
         } else if (opcode == 7) {
            ids.hitmarks = id * -1526723049;
         } else if (opcode == 8) {
            ids.headIcons = id * -1963613257;
         } else if (opcode == 9) {
            ids.hintIcons = id * -891822517;
         } else if (opcode == 10) {
            ids.compass = id * -546049159;
         } else if (opcode == 11) {
            ids.mapEdges = id * -645480229;
         }
      }
   }
}
