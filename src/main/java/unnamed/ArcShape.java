/*
 * Follows a timed path along the circle through three given points. The constructor solves once
 * for the circle's center, radius and start and end angles, and every accessor then reads the
 * inherited getProgress and maps that progress to a coordinate. The cosine-based accessors give
 * the x coordinate on the circle, the sine-based ones the y coordinate, and the rest interpolate
 * linearly between the offset and stepCount fields. Two static helpers decode opcode records into
 * a LocType and return a view's location index.
 */
package unnamed;

import java.util.HashMap;

public class ArcShape extends CompressedShape {
   double centerY;
   int stepCount;
   /**
    * offset and stepCount are stored multiplied by one constant in the constructor and read back
    * multiplied by another, so any new read or write must use the same factors as the existing
    * ones.
    */
   int offset = 0;
   public static final String POPULATE_MESSAGE = "Please ensure all characters are populated.";
   double radius;
   double startAngle;
   double endAngle;
   double centerX;

   @Override
   public int yAtStep(int guard) {
      try {
         double progress = this.getProgress(-1840357732);
         // Linear interpolation from the offset term toward the stepCount term: if they evaluate
         // to 10 and 30, progress 0.25 gives 10 + (30 - 10) * 0.25 = 15.
         return (int)Math.round((double)(-65435855 * this.offset) + (double)(155660375 * this.stepCount - -65435855 * this.offset) * progress);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.at(" + ')');
      }
   }

   @Override
   public int xAtAngle(int guard) {
      try {
         // At progress 0 the angle is startAngle and at progress 1 it is endAngle, so the sign of
         // endAngle - startAngle sets the direction of travel.
         double angle = this.getProgress(-1993415137) * (this.endAngle - this.startAngle) + this.startAngle;
         return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.af(" + ')');
      }
   }

   @Override
   public int xAtStep(int guard) {
      try {
         double progress = this.getProgress(-1782547133);
         double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
         return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.aw(" + ')');
      }
   }

   public static void readRecords(LocType type, BitReader reader) {
      if (type == null) {
         type.getParams();
      }

      while(true) {
         // Records are opcodes ended by a zero byte; each nonzero opcode goes to
         // LocType.decodeOpcode with the reader just past it, and the next read starts wherever
         // that call left the reader.
         int opcode = reader.readUnsignedByte((byte)-118);
         if (opcode == 0) {
            return;
         }

         LocType.decodeOpcode(type, reader, opcode, (byte)20);
      }
   }

   public static HashMap getRegionMap(WorldMapView view) {
      if (view == null) {
         view.rebuildLocationIndex();
      }

      // The index is built before returning, and the map returned is the view's own field.
      view.buildLocationIndex((byte)-102);
      return view.locationsByKey;
   }

   @Override
   public int stepOffsetX() {
      double progress = this.getProgress(-2008646584);
      return (int)Math.round((double)(-65435855 * this.offset) + (double)(155660375 * this.stepCount - -65435855 * this.offset) * progress);
   }

   @Override
   public int startX() {
      double progress = this.getProgress(-1949921367);
      return (int)Math.round((double)(-65435855 * this.offset) + (double)(155660375 * this.stepCount - -65435855 * this.offset) * progress);
   }

   @Override
   public int startY() {
      double progress = this.getProgress(-2134521693);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
   }

   @Override
   public int endY() {
      double progress = this.getProgress(-1934215334);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
   }

   @Override
   public int endX() {
      double angle = this.getProgress(-1776453001) * (this.endAngle - this.startAngle) + this.startAngle;
      return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
   }

   public ArcShape(int startPointX, int startPointY, int initialOffset, int endPointX, int endPointY, int steps, int midPointX, int midPointY, int startTime, int duration) {
      super(startTime, duration);
      this.stepCount = 0;
      this.centerX = 0.0D;
      this.centerY = 0.0D;
      this.radius = 0.0D;
      this.startAngle = 0.0D;
      this.endAngle = 0.0D;
      this.offset = initialOffset * 725381585;
      this.stepCount = steps * 617921383;
      // collinear points have no circle through them
      if ((midPointY - startPointY) * (endPointX - midPointX) == (endPointY - midPointY) * (midPointX - startPointX)) {
         // Radius and both angles stay 0, so every sine and cosine accessor returns exactly the
         // end point, for example centerX + 0 * cos(0) = endPointX.
         this.centerX = (double)endPointX;
         this.centerY = (double)endPointY;
      } else {
         double firstMidX = (float)(startPointX + midPointX) / 2.0F;
         double firstMidY = (float)(midPointY + startPointY) / 2.0F;
         double secondMidX = (float)(endPointX + midPointX) / 2.0F;
         double secondMidY = (float)(endPointY + midPointY) / 2.0F;
         double firstSlope = -1.0D * (double)(midPointX - startPointX) / (double)(midPointY - startPointY);
         double secondSlope = -1.0D * (double)(endPointX - midPointX) / (double)(endPointY - midPointY);
         // The center is where the perpendicular bisectors of the start-to-mid and mid-to-end
         // chords meet; each bisector slope is the negative reciprocal of its chord's slope.
         // Example: start (0,0), mid (1,1), end (2,0) give slopes -1 and 1 and midpoints (0.5,0.5)
         // and (1.5,0.5), so centerX = (-0.5 - 1.5 + 0) / -2 = 1, centerY = 0 and radius = 1.
         this.centerX = (firstSlope * firstMidX - secondSlope * secondMidX + secondMidY - firstMidY) / (firstSlope - secondSlope);
         this.centerY = firstSlope * (this.centerX - firstMidX) + firstMidY;
         this.radius = Math.sqrt(Math.pow(this.centerX - (double)startPointX, 2.0D) + Math.pow(this.centerY - (double)startPointY, 2.0D));
         this.startAngle = Math.atan2((double)startPointY - this.centerY, (double)startPointX - this.centerX);
         double midAngle = Math.atan2((double)midPointY - this.centerY, (double)midPointX - this.centerX);
         this.endAngle = Math.atan2((double)endPointY - this.centerY, (double)endPointX - this.centerX);
         boolean midBetween = this.startAngle <= midAngle && midAngle <= this.endAngle || this.endAngle <= midAngle && midAngle <= this.startAngle;
         if (!midBetween) {
            // atan2 returns angles in (-pi, pi]. If mid is not between start and end, end moves
            // one full turn away from start so the sweep passes through mid: start 170 degrees,
            // mid -170 and end -100 give end 260, and the sweep from 170 to 260 crosses 190, which
            // is -170.
            this.endAngle += Math.PI * (this.startAngle - this.endAngle > 0.0D ? 2.0D : -2.0D);
         }

      }
   }
}
