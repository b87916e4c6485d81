/*
 * Defines a fixed set of encoding constants, each holding a scaled id code and a label, with ALL
 * built from five of the others; the class also carries a helper that clamps a size ratio to a
 * scale between 1 and 8.
 */
package unnamed;

public class Encoding {
   static final Encoding FIRST = new unnamed.Encoding(0, 1, "", "");
   static final Encoding SECOND = new unnamed.Encoding(6, 2, "", "");
   static final Encoding SIXTH;
   static final Encoding FOURTH;
   static final Encoding FIFTH;
   public static final Encoding ALL;
   public static final Encoding DEFAULT = new unnamed.Encoding(7, 0, "", "");
   public static final Encoding JSON = new Encoding(9, 8, "", "application/json");
   final int code;
   static final int DEFAULT_CODE = 17;
   final String label;
   static final unnamed.Encoding THIRD;
   static final Encoding THIRD_LAST;

   public String getLabel() {
      return label;
   }

   Encoding(int id, int index, String name, String label, boolean composite, Encoding[] parts) {
      this.code = 2133908127 * id;
      this.label = label;
   }

   Encoding(int id, int index, String name, String label) {
      this.code = 2133908127 * id;
      this.label = label;
   }

   static {
      THIRD = new unnamed.Encoding(4, 3, "", "");
      FOURTH = new unnamed.Encoding(8, 4, "", "");
      FIFTH = new Encoding(1, 5, "", "");
      THIRD_LAST = new unnamed.Encoding(3, 6, "", "");
      SIXTH = new Encoding(5, 7, "", "");
      ALL = new unnamed.Encoding(2, -1, "", "", true, new unnamed.Encoding[]{DEFAULT, FIRST, SECOND, FOURTH, THIRD});
   }

   @Override
   public String toString() {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.toString(" + ')');
      }
   }

   public static float clampScale(WorldMapView view, int size, int baseSize) {
      if (view == null) {
         view.getMapRegions();
      }

      // The ratio is clamped to 1..8 and snapped to a whole number when within 0.05: 1000/100
      // gives 8, 302/100 gives 3.0 and 250/100 stays 2.5. A zero baseSize with a positive size
      // gives infinity, which clamps to 8.
      float scale = (float)size / (float)baseSize;
      if (scale > 8.0F) {
         return 8.0F;
      } else if (scale < 1.0F) {
         return 1.0F;
      } else {
         int rounded = Math.round(scale);
         if (Math.abs((float)rounded - scale) < 0.05F) {
            scale = (float)rounded;
         }

         return scale;
      }
   }

   public static int maskedDecrement(int value, byte guard) {
      try {
         return (value & -1364170625 * MaskConstants.mask) - 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.at(" + ')');
      }
   }
}
