package unnamed;

import java.util.HashMap;

/**
 * A location (object) definition, file id of config group 6. Opcodes, ended by 0: 1 width, 2
 * length, 3 interaction type, 4 no interaction, 5 tile key (the sound it plays, 2 bytes, 65535 for
 * none), 6 and 7 the anchor x and y, 8 the variants (varp, count, then a 2-byte id each, 65535
 * for none), 9 the tile id, 10 the model (2 bytes), 11 the name, 12 the menu options
 * (readOptions), 200 params. The multiplied fields are kept as their readers expect.
 */
public class LocType extends Definition {
   public static LruCache cache = new LruCache(64);

   int id;
   int sizeX = 1109874875;
   int sizeY = -1467899541;
   int interactionType = -1;
   boolean interactive;
   boolean disableInteraction;
   int tileKey = 1190800777;
   int rawX;
   int rawY;
   int tileId = -1;
   int varp = -1;
   int[] variants;
   int model = -1;
   String name = "";
   String[] options = new String[0];
   HashMap params;

   void decode(Buffer2 buffer, byte guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         // Opcode 0 ends the loop, and postDecode is not called from here.
         decodeOpcode(this, buffer, opcode, guard);
      }
   }

   public static void decodeOpcode(LocType type, BitReader reader, int opcode, byte guard) {
      if (opcode == 1) {
         type.sizeX = reader.readUnsignedByte((byte) 0) * 1109874875;
      } else if (opcode == 2) {
         type.sizeY = reader.readUnsignedByte((byte) 0) * -1467899541;
      } else if (opcode == 3) {
         type.interactionType = reader.readUnsignedByte((byte) 0);
      } else if (opcode == 4) {
         type.disableInteraction = true;
      } else if (opcode == 5) {
         int key = reader.readUnsignedShort(0);
         // 65535 becomes -1 before the multiplier, so isActive reads back -1 for no sound.
         type.tileKey = (key == 65535 ? -1 : key) * -1190800777;
      } else if (opcode == 6) {
         type.rawX = reader.readUnsignedByte((byte) 0) * 1564433353;
      } else if (opcode == 7) {
         type.rawY = reader.readUnsignedByte((byte) 0) * 1833031539;
      } else if (opcode == 8) {
         type.varp = reader.readUnsignedShort(0);
         // The variant count is one byte, so there are at most 255 variants.
         type.variants = new int[reader.readUnsignedByte((byte) 0)];
         for (int i = 0; i < type.variants.length; i++) {
            int id = reader.readUnsignedShort(0);
            type.variants[i] = id == 65535 ? -1 : id;
         }
      } else if (opcode == 9) {
         type.tileId = reader.readUnsignedShort(0);
      } else if (opcode == 10) {
         type.model = reader.readUnsignedShort(0);
      } else if (opcode == 11) {
         type.name = reader.readStringChecked((byte) 0);
      } else if (opcode == 12) {
         type.options = readOptions(reader);
      } else if (opcode == 200) {
         type.params = readParams(reader);
      }
   }

   /**
    * Params (opcode 200 of every definition that has them): a count, then per param its key (4
    * bytes), a flag (1 for a string, 0 for an int) and the value.
    */
   static HashMap readParams(BitReader reader) {
      int count = reader.readUnsignedByte((byte) 0);
      // Sized to the count. A duplicate key keeps the last value read.
      HashMap params = new HashMap(count);
      for (int i = 0; i < count; i++) {
         int key = reader.readInt(0);
         // Any flag other than 1 reads a 4-byte int.
         boolean isString = reader.readUnsignedByte((byte) 0) == 1;
         params.put(key, isString ? (Object) reader.readStringChecked((byte) 0) : (Object) reader.readInt(0));
      }
      return params;
   }

   /**
    * Menu options (locations, NPCs, items on the ground): a count, then each option's text; the
    * first is option 1.
    */
   static String[] readOptions(BitReader reader) {
      // A count of 0 gives an empty array, never null.
      String[] options = new String[reader.readUnsignedByte((byte) 0)];
      for (int i = 0; i < options.length; i++) {
         options[i] = reader.readStringChecked((byte) 0);
      }
      return options;
   }

   /** An interaction type left unset follows from whether the loc has variants to act on. */
   public static void postDecode(LocType type, int guard) {
      if (type.interactionType == -1) {
         // A loc with variants becomes interactive by default, and one without does not.
         type.interactionType = type.variants != null ? 1 : 0;
      }
      // An explicit type of 0 leaves the loc non-interactive, whatever its variants.
      type.interactive = type.interactionType != 0;
   }

   public HashMap getParams() {
      return this.params;
   }

   /** The loc plays a sound here or stands for one of its variants. */
   public boolean isActive(byte guard) {
      return this.tileKey * -60709049 != -1 || this.variants != null;
   }

   /** The loc as it stands now: itself, or for a loc with variants the selected one. */
   public LocType resolve(int guard) {
      // Checks variants first, since getVariant indexes them without a null test.
      return this.variants == null ? this : this.getVariant(guard);
   }

   /** The variant that the varp's current value selects, or null for none. */
   public LocType getVariant(int guard) {
      // A varp outside VarpValues gives -1, which selects no variant.
      int value = this.varp >= 0 && this.varp < VarpValues.values.length ? VarpValues.values[this.varp] : -1;
      // A value past the variant list, or a -1 entry, means no variant and yields null.
      int id = value >= 0 && value < this.variants.length ? this.variants[value] : -1;
      return id == -1 ? null : Kind.loadConfig(id, (byte) 0);
   }
}
