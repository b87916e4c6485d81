/*
 * Base for objects drawn from a ModelData that a subclass supplies through fetchModel; here
 * fetchModel returns null, so every draw path does nothing until it is overridden. Each draw path
 * runs in the same order: fetch the model, copy its height into the height field, apply the marker
 * from defaultStateFor, render, then put Marker.EMPTY back on the model. draw and drawShifted are
 * the public entry points and reach the guarded variants, which rewrap any RuntimeException
 * through ExceptionWrapper.wrap. The shifted paths pass each local coordinate minus its center
 * coordinate to ModelData.renderInto.
 */
package unnamed;

import net.runelite.api.Renderable;

public abstract class ModelRenderable extends LinkNode2 implements Renderable {

   /**
    * Overwritten with the model's height on every draw that finds a model; setModelHeight and
    * getModelHeight multiply by fixed constants on write and read, so the field holds that product
    * rather than the value handed in.
    */
   public int height;

   void renderShifted(int x, int y, int z, int localX, int localY, int localZ, int centerX, int centerY, int centerZ, long tags, int region, int offset, boolean alt) {
      ModelData base = this.fetchModel(-2076210376);
      if(null != base) {
         this.height = base.height * 1;
         // Apply this renderable's marker for the draw, then restore the default one
         ModelMarkers.apply(base, this.defaultStateFor((byte)1));
         // The three offsets are relative to the center: localX 300 with centerX 256 passes 44,
         // and a point at the center passes 0.
         ModelData.renderInto(base, x, y, z, localX - centerX, localY - centerY, localZ - centerZ, tags);
         ModelMarkers.apply(base, Marker.EMPTY);
      }
   }

   /**
    * Public entry point; it reaches renderWithModel, the variant that wraps failures.
    */
   public void draw(int renderMode, Camera camera, int x, int y, int z, long key) {
      this.renderWithModel(renderMode, camera, x, y, z, key);
   }

   void renderShiftedGuarded(int x, int y, int z, int localX, int localY, int localZ, int centerX, int centerY, int centerZ, long tags, int region, int offset, boolean alt) {
      try {
         ModelData base = this.fetchModel(-944060436);
         if (null != base) {
            this.height = base.height * 1;
            ModelMarkers.apply(base, this.defaultStateFor((byte) -102));
            ModelData.renderInto(base, x, y, z, localX - centerX, localY - centerY, localZ - centerZ, tags);
            ModelMarkers.apply(base, Marker.EMPTY);
         }

      } catch (RuntimeException e) {
         // Rethrows through ExceptionWrapper.wrap with a fixed tag, so the failing method can be
         // told apart in the wrapped exception.
         throw ExceptionWrapper.wrap(e, "iz.fr(" + ')');
      }
   }

   protected Marker defaultStateA() {
      return Marker.EMPTY;
   }

   /**
    * Hook for subclasses; while it returns null, every render method returns without drawing and
    * getModel returns null.
    */
   protected ModelData fetchModel(int mode) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "iz.at(" + ')');
      }
   }

   /**
    * Supplies the marker each draw applies before rendering; the base returns Marker.EMPTY, so the
    * apply-then-reset pair changes nothing unless this is overridden.
    */
   protected Marker defaultStateFor(byte b) {
      try {
         return Marker.EMPTY;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "iz.ay(" + ')');
      }
   }

   void renderWithModelA(int renderMode, Camera camera, int x, int y, int z, long key) {
      ModelData model = this.fetchModel(-1952922114);
      if(null != model) {
         this.height = model.height * 1;
         ModelMarkers.apply(model, this.defaultStateFor((byte)-8));
         model.renderWithModel(renderMode, camera, x, y, z, key);
         ModelMarkers.apply(model, Marker.EMPTY);
      }

   }

   @Override
   public int getModelHeight() {
      return this.height * 1493606971;
   }

   protected Marker defaultStateB() {
      return Marker.EMPTY;
   }

   @Override
   public void setModelHeight(int modelHeight) {
      this.height = modelHeight * 1353311987;
   }

   protected Marker defaultStateC() {
      return Marker.EMPTY;
   }

   void renderWithModelB(int renderMode, Camera camera, int x, int y, int z, long key) {
      ModelData model = this.fetchModel(-1279058390);
      if(null != model) {
         this.height = model.height * 1;
         ModelMarkers.apply(model, this.defaultStateFor((byte)-60));
         model.renderWithModel(renderMode, camera, x, y, z, key);
         ModelMarkers.apply(model, Marker.EMPTY);
      }

   }

   /**
    * Public shifted entry point; it goes through the guarded variant so failures are wrapped.
    */
   public void drawShifted(int x, int y, int z, int localX, int localY, int localZ, int centerX, int centerY, int centerZ, long tags, int region, int offset, boolean alt) {
      this.renderShiftedGuarded(x, y, z, localX, localY, localZ, centerX, centerY, centerZ, tags, region, offset, alt);
   }

   void renderShiftedC(int x, int y, int z, int localX, int localY, int localZ, int centerX, int centerY, int centerZ, long tags, int region, int offset, boolean alt) {
      ModelData base = this.fetchModel(-1860585971);
      if (null != base) {
         this.height = base.height * 1;
         ModelMarkers.apply(base, this.defaultStateFor((byte)-36));
         ModelData.renderInto(base, x, y, z, localX - centerX, localY - centerY, localZ - centerZ, tags);
         ModelMarkers.apply(base, Marker.EMPTY);
      }

   }

   protected ModelRenderable() {
      // Starting value, kept until the first draw that finds a model or a call to setModelHeight.
      this.height = 397288760;
   }

   @Override
   public ModelData getModel() {
      // Same source as the draw paths, so this is null unless fetchModel is overridden.
      return this.fetchModel(-1879635116);
   }

   protected ModelData nullModel() {
      return null;
   }

   void renderWithModelC(int renderMode, Camera camera, int x, int y, int z, long key) {
      ModelData model = this.fetchModel(-1492195623);
      if(null != model) {
         this.height = model.height * 1;
         ModelMarkers.apply(model, this.defaultStateFor((byte)-74));
         model.renderWithModel(renderMode, camera, x, y, z, key);
         ModelMarkers.apply(model, Marker.EMPTY);
      }

   }

   /**
    * Unlike the shifted paths, the model draws itself with the camera and render mode at the given
    * coordinates, with no center offset.
    */
   void renderWithModel(int renderMode, Camera camera, int x, int y, int z, long key) {
      try {
         ModelData base = this.fetchModel(-1405453412);
         if (null != base) {
            this.height = base.height * 1;
            ModelMarkers.apply(base, this.defaultStateFor((byte) -104));
            base.renderWithModel(renderMode, camera, x, y, z, key);
            ModelMarkers.apply(base, Marker.EMPTY);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "iz.jo(" + ')');
      }
   }
}
