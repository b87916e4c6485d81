package unnamed;

/**
 * One entry of a typed-entry table: the type of its values (descriptor) and the value it stands
 * for. Its data is an opcode list ended by 0: 1 is the type (0 int, 1 long, 2 string), 2 the
 * value in that type.
 */
public class TableEntry extends CacheEntry4 {
   /**
    * Indexed by the type byte of opcode 1; any byte other than 0, 1 or 2 throws
    * ArrayIndexOutOfBoundsException.
    */
   static final Class[] TYPES = {Integer.class, Long.class, String.class};

   /** The type of an entry's values. */
   static final class Descriptor {
      final Class type;

      Descriptor(Class type) {
         this.type = type;
      }
   }

   final int id;
   Descriptor descriptor;
   Object value;

   TableEntry(int id) {
      this.id = id;
   }

   public static void decode(TableEntry entry, Buffer buffer, int guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 1) {
            entry.descriptor = new Descriptor(TYPES[buffer.readUnsignedByte((byte) 0)]);
         } else if (opcode == 2) {
            // Opcode 1 must come before opcode 2; otherwise descriptor is null here.
            Class type = entry.descriptor.type;
            if (type == Integer.class) {
               entry.value = buffer.readInt(0);
            } else if (type == Long.class) {
               entry.value = buffer.readLong((byte) 0);
            } else {
               entry.value = buffer.readStringChecked((byte) 0);
            }
         }
      }
   }

   /** The entry was found in the table's data and says what its values are. */
   public boolean isReady(byte guard) {
      return this.descriptor != null;
   }

   /**
    * Null until an opcode 2 has been read.
    */
   public Object resolve(int guard) {
      return this.value;
   }
}
