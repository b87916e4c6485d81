package unnamed;

/**
 * The colour state an OverlayDefinition is copied onto (enabled, opacity, hue, saturation,
 * brightness), with a list of keyed values; count is kept multiplied as PathGrid reads it (times
 * -1425260297).
 */
public class PropertyState {
   boolean enabled;
   byte opacity;
   byte hue;
   byte saturation;
   byte brightness;
   int count;
   int[] keys;
   Object[] values;

   /** Removes the entry at index (see PathGrid.removeAt). */
   void remove(int index, int guard) {
      // PathGrid.removeAt does the work; the guard is not passed on.
      PathGrid.removeAt(this, index);
   }
}
