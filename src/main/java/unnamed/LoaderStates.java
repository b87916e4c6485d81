package unnamed;

/** A spot animation of config group 13, looked up by Kind.loadStates. */
public class LoaderStates extends AnimatedModelDefinition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   int id;

   public static void decode(LoaderStates states, Buffer2 buffer, byte guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         states.decodeOpcode(buffer, opcode);
      }
   }
}
