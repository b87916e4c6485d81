package unnamed;

/** A spot animation of config group 13, looked up by Kind.loadStates. */
public class LoaderStates extends AnimatedModelDefinition {
   public static Archive archive;
   public static LruCache cache = new LruCache(64);

   int id;

   /**
    * The spot animation's model, read from the models archive; null while not loaded. The frame
    * is not applied: the model has no transforms to animate it with.
    */
   public ModelData buildModel(int frame, byte guard) {
      // The frame is ignored and guard is passed on.
      return this.loadModel(guard);
   }

   public static void decode(LoaderStates states, Buffer2 buffer, byte guard) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) 0);
         // Opcode 0 ends the definition. Every other opcode goes to decodeOpcode in stream order.
         if (opcode == 0) {
            return;
         }
         states.decodeOpcode(buffer, opcode);
      }
   }
}
