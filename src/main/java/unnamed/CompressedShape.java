/*
 * Base for shapes timed by a start time and duration through Progress, declaring the coordinate
 * getters that subclasses compute, plus a static routine that unpacks a length-prefixed,
 * optionally compressed byte block.
 */
package unnamed;

public abstract class CompressedShape extends Progress {
   static CacheLoader3 sharedCodec;

   CompressedShape(int startTime, int duration) {
      super(startTime, duration);
   }

   public abstract int startX();

   public abstract int xAtStep(int guard);

   public abstract int stepOffsetX();

   public abstract int endX();

   public abstract int startY();

   public abstract int endY();

   public abstract int yAtStep(int guard);

   public abstract int xAtAngle(int guard);

   static final byte[] decompress(byte[] data, int guard) {
      BitReader reader = new BitReader(data);
      // The header is a type byte and the stored length; for type 0 the bytes that follow are
      // returned as they are.
      int compression = reader.readUnsignedByteDefault();
      int compressedLength = reader.readIntDefault();
      if (compressedLength < 0) {
         throw new RuntimeException();
      } else if (compression == 0) {
         byte[] raw = new byte[compressedLength];
         reader.readBytesDefault(raw, 0, compressedLength);
         return raw;
      } else {
         // Compressed types add the unpacked length, which sizes the output. Type 1 goes to
         // CacheLoader3.unpack, and any other type goes to the shared static decompressor, whose
         // monitor is held for the call.
         int length = reader.readIntDefault();
         if (length < 0) {
            throw new RuntimeException();
         } else {
            byte[] result = new byte[length];
            if (compression == 1) {
               CacheLoader3.unpack(result, length, data, compressedLength, 9);
            } else {
               synchronized(Archive.decompressor) {
                  Archive.decompressor.decompress(reader, result);
               }
            }

            return result;
         }
      }
   }
}
