package unnamed;

/** A client variable's definition, file id of config group 19: opcode 1 marks it persistent. */
public class VarClientType extends Definition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   boolean persist;

   void decode(BitReader reader, int guard) {
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         // Opcode 0 ends the definition. Any opcode other than 1 is read and passed over without
         // data.
         if (opcode == 0) {
            return;
         }
         if (opcode == 1) {
            this.persist = true;
         }
      }
   }
}
