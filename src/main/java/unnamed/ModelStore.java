package unnamed;

/**
 * Holds the models archive, and reads models from a models archive: file 0 of the model's group
 * holds the vertex count and face count (2 bytes each), each vertex as x, y, z (signed, 2 bytes
 * each), then each face as its three vertex indices and its colour (2 bytes each; red 5 bits,
 * green 6, blue 5).
 */
public class ModelStore {
   public static Archive modelsArchive;

   /** The model with the given colours replaced, or null while its group is not loaded. */
   static ModelData readModel(AbstractArchive archive, int id, short[] recolorFrom, short[] recolorTo) {
      // File 0 of group id; null while the group is not loaded.
      byte[] data = archive.takeFile(id, 0, null);
      if (data == null) {
         return null;
      }
      BitReader reader = new BitReader(data);
      int vertices = reader.readUnsignedShort(0);
      int faces = reader.readUnsignedShort(0);
      int[] x = new int[vertices];
      int[] y = new int[vertices];
      int[] z = new int[vertices];
      for (int i = 0; i < vertices; i++) {
         // The short cast makes the 2-byte coordinates signed: 0xFFFF becomes -1.
         x[i] = (short) reader.readUnsignedShort(0);
         y[i] = (short) reader.readUnsignedShort(0);
         z[i] = (short) reader.readUnsignedShort(0);
      }
      int[] a = new int[faces];
      int[] b = new int[faces];
      int[] c = new int[faces];
      int[] colors = new int[faces];
      for (int i = 0; i < faces; i++) {
         a[i] = reader.readUnsignedShort(0);
         b[i] = reader.readUnsignedShort(0);
         c[i] = reader.readUnsignedShort(0);
         colors[i] = reader.readUnsignedShort(0);
         // recolorTo must be at least as long as recolorFrom.
         if (recolorFrom != null) {
            for (int r = 0; r < recolorFrom.length; r++) {
               // Compared as unsigned 16 bits, since the shorts may be negative. Later pairs see
               // earlier results, so pairs a to b and b to c turn a into c.
               if (colors[i] == (recolorFrom[r] & 65535)) {
                  colors[i] = recolorTo[r] & 65535;
               }
            }
         }
      }
      ModelData model = new ModelData(x, y, z, a, b, c, colors);
      // The constructor leaves the bounds unset.
      model.computeBounds();
      return model;
   }
}
