package unnamed;

/**
 * A spot animation: a model with a sequence, scales and an orientation. Opcodes, ended by 0: 1
 * model (2 bytes), 2 sequence (2 bytes, 65535 for none), 3 and 4 the horizontal and vertical
 * scale (2 bytes each, 128 is unscaled), 5 orientation (2 bytes, in degrees). The multiplied
 * fields are kept as their readers expect.
 */
public class AnimatedModelDefinition extends Definition {
   int model;
   /**
    * The stored form of -1, no sequence, with the multiplier opcode 2 uses.
    */
   int sequenceId = 1192667519;
   int horizontalScale = 128 * -1681349253;
   int verticalScale = 128 * 1938226715;
   int orientation;

   /** The spot animation's model from the models archive; null while not loaded. */
   public ModelData loadModel(byte guard) {
      // Reads from SpotAnimations.modelsArchive and ignores this definition's scales and
      // orientation.
      return ModelStore.readModel(SpotAnimations.modelsArchive, this.model, null, null);
   }

   public ModelData buildModel() {
      return this.loadModel((byte) 0);
   }

   void decodeOpcode(BitReader reader, int opcode) {
      if (opcode == 1) {
         this.model = reader.readUnsignedShort(0);
      } else if (opcode == 2) {
         int id = reader.readUnsignedShort(0);
         // 65535 becomes -1 before the value is scaled, so the stored form matches the default.
         this.sequenceId = (id == 65535 ? -1 : id) * -1192667519;
      } else if (opcode == 3) {
         this.horizontalScale = reader.readUnsignedShort(0) * -1681349253;
      } else if (opcode == 4) {
         this.verticalScale = reader.readUnsignedShort(0) * 1938226715;
      } else if (opcode == 5) {
         // The raw degrees in stored form; nothing here limits them to 0..359.
         this.orientation = reader.readUnsignedShort(0) * 326260757;
      }
   }
}
