/*
 * A mutable single-precision 3D vector with in-place arithmetic (add, subtract, scale, cross
 * product, normalize), dot products and lengths, plus a shared static pool of spare instances. The
 * obtain and copy factories take a pooled vector and overwrite it, or allocate a new one when the
 * pool counter reads zero. The release, recycle and push methods hand an instance back while the
 * counter is below the limit. Every pool read or write locks on the pool array, and a vector
 * should be returned only once nothing else still uses it, because a later obtain call may
 * overwrite it. A static helper at the end draws a component's sprite, either rotated or masked,
 * depending on the client display mode.
 */
package unnamed;

public class Vector3 {
   public float x;
   public float y;
   public float z;
   /**
    * Holds (0, 1, 0) from the static initializer; the reference is final but the components are
    * public, so writing to them changes the value every user of UP sees.
    */
   public static final Vector3 UP;
   /**
    * Holds (0, 0, -1) from the static initializer, with the same caveat as UP: its components can
    * still be overwritten.
    */
   public static final Vector3 YN;
   // recycled instances handed out again by the obtain and copy methods
   public static Vector3[] pool;
   /**
    * The pool counter, always read through a multiplication; a product of zero means no spare
    * vector is available, so the obtain methods allocate instead.
    */
   public static int poolSize;
   /**
    * The pool cap; the push methods compare the counter against it, also through a multiplication,
    * before storing an instance.
    */
   static int poolLimit;

   /**
    * Reverses values between start and end, with both ends inclusive, by swapping from the outside
    * in; for example {1, 2, 3, 4} with start 0 and end 3 becomes {4, 3, 2, 1}. When guard is 1024
    * or more it returns before the first swap, leaving the array unchanged.
    */
   static void reverseRange(int[] values, int start, int end, short guard) {
      try {
         for(; start < end; ++start) {
            if(guard >= 1024) {
               return;
            }

            // The swap uses a temporary so that neither end is lost; the loop stops once start
            // meets or passes end, so the middle element of an odd-length range stays in place.
            int swap = values[start];
            values[start] = values[end];
            values[end] = swap;
            --end;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.az(" + ')');
      }
   }

   public Vector3() {}

   /**
    * Adds other into target component by component and changes target in place; sum and plus rely
    * on this to finish their pooled result.
    */
   public static void addInto(Vector3 target, Vector3 other, int guard) {
      if(target == null) {
         target.setXY(target, guard);
      }

      try {
         target.x += other.x;
         target.y += other.y;
         target.z += other.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.aa(" + ')');
      }
   }

   final void addInPlace(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   Vector3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * The copy constructor, used by the copy factories when the pool is empty.
    */
   Vector3(Vector3 source) {
      this.x = source.x;
      this.y = source.y;
      this.z = source.z;
   }

   public final void scale(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   final float dotPartial(Vector3 other) {
      return this.x * other.x + this.x * other.z + other.x * this.z;
   }

   public final void zero() {
      this.x = this.y = this.z = 0.0F;
   }

   final void accumulate(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Normalizes in place through normalizeVector; a zero vector becomes NaN in every component.
    */
   public void normalizeSelf() {
      normalizeVector(this, 743103878);
   }

   public final void setZero(byte guard) {
      try {
         this.x = this.y = this.z = 0.0F;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.al(" + ')');
      }
   }

   /**
    * Hands out a vector equal to source, either as a fresh copy or as a pooled instance
    * overwritten through setFrom, all inside the pool lock so that two threads never receive the
    * same slot.
    */
   public static Vector3 copyFromPool(Vector3 source) {
      synchronized(pool) {
         if(0 == poolSize * -275683013) {
            return new Vector3(source);
         } else {
            // Steps the counter down first and then writes into that slot, so the instance
            // returned on the next line is the same slot that was just filled.
            setFrom(pool[(poolSize -= 1874954227) * -275683013], source, -1087315157);
            return pool[-275683013 * poolSize];
         }
      }
   }

   public void set(float x, float y, float z, int guard) {
      try {
         this.x = x;
         this.y = y;
         this.z = z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ao(" + ')');
      }
   }

   /**
    * Gets its result from ClockUtil.obtainPooled given first, then adds second into that result
    * with addInto.
    */
   public static final Vector3 sum(Vector3 first, Vector3 second) {
      Vector3 result = ClockUtil.obtainPooled(first, -149574921);
      addInto(result, second, -2040674306);
      return result;
   }

   public static void multiplyBy(Vector3 vector, float factor) {
      if(vector == null) {
         vector.toString();
      }

      vector.x *= factor;
      vector.y *= factor;
      vector.z *= factor;
   }

   public static final Vector3 plus(Vector3 first, Vector3 second) {
      Vector3 result = ClockUtil.obtainPooled(first, 1814726192);
      addInto(result, second, -2080476827);
      return result;
   }

   /**
    * Uses exact float comparison: 0.0 and -0.0 count as equal, and NaN never equals itself, so a
    * vector with a NaN component never matches.
    */
   boolean sameAs(Vector3 other, int guard) {
      try {
         if(other.x == this.x && other.y == this.y) {
            if(other.z == this.z) {
               return true;
            }

            if(guard != 883469030) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.au(" + ')');
      }
   }

   /**
    * Example: (3, 4, 0) gives sqrt(9 + 16 + 0) = 5.
    */
   final float length() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   public void release() {
      this.recycle((byte)-61);
   }

   /**
    * Gets its result from ClockUtil.obtainPooled given first, then replaces it with its cross
    * product with second through crossInPlace.
    */
   public static final Vector3 cross(Vector3 first, Vector3 second) {
      Vector3 result = ClockUtil.obtainPooled(first, 1841329607);
      result.crossInPlace(second, 2076403503);
      return result;
   }

   /**
    * Example: (1, 2, 3) dotted with (4, 5, 6) gives 4 + 10 + 18 = 32.
    */
   final float dot(Vector3 other, byte guard) {
      try {
         return this.y * other.y + this.x * other.x + other.z * this.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ar(" + ')');
      }
   }

   public static final Vector3 crossCopy(Vector3 first, Vector3 second) {
      Vector3 result = ClockUtil.obtainPooled(first, -1845546026);
      result.crossInPlace(second, 2118469053);
      return result;
   }

   public void setComponents(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void returnToPool() {
      synchronized(pool) {
         // When the pool is full, the instance is simply not stored and is left to the garbage
         // collector.
         if(-275683013 * poolSize < 1383181451 * poolLimit) {
            pool[(poolSize += 1874954227) * -275683013 - 1] = this;
         }

      }
   }

   public void setXYZ(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Does the same push as returnToPool and poolPush, but passes any runtime failure through
    * ExceptionWrapper.wrap.
    */
   public void recycle(byte guard) {
      try {
         synchronized(pool) {
            if(-275683013 * poolSize < 1383181451 * poolLimit) {
               pool[(poolSize += 1874954227) * -275683013 - 1] = this;
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.aq(" + ')');
      }
   }

   /**
    * All three arguments to set are evaluated from the old components before any field is written,
    * which keeps the result correct; for example (1, 0, 0) crossed with (0, 1, 0) gives x = 0, y =
    * 0, z = 1*1 - 0 = 1.
    */
   final void crossInPlace(Vector3 other, int guard) {
      try {
         this.set(other.z * this.y - other.y * this.z, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x, -1461194985);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ae(" + ')');
      }
   }

   void assignFrom(Vector3 source) {
      this.set(source.x, source.y, source.z, -1713639664);
   }

   void copyFrom(Vector3 source) {
      this.set(source.x, source.y, source.z, -378485520);
   }

   public static void normalize(Vector3 vector) {
      if(vector == null) {
         vector.poolPush();
      }

      // Does one division followed by three multiplications; for (3, 4, 0) the inverse is 0.2,
      // giving (0.6, 0.8, 0). A zero-length vector gives an infinite inverse and turns every
      // component into NaN.
      float inverse = 1.0F / vector.magnitude(142120251);
      vector.x *= inverse;
      vector.y *= inverse;
      vector.z *= inverse;
   }

   public static void copyInto(Vector3 target, Vector3 source) {
      if(target == null) {
         target.release();
      }

      // Overwrites target with the components of source; source itself is left unchanged.
      target.set(source.x, source.y, source.z, 566082735);
   }

   public void poolPush() {
      synchronized(pool) {
         if(-275683013 * poolSize < 1383181451 * poolLimit) {
            pool[(poolSize += 1874954227) * -275683013 - 1] = this;
         }

      }
   }

   /**
    * Computes the plain dot product of two vectors without changing either, in the same way as
    * dot.
    */
   public static float dotProduct(Vector3 first, Vector3 second) {
      if(first == null) {
         first.dotPartial(first);
      }

      return first.y * second.y + first.x * second.x + second.z * first.z;
   }

   public final void reset() {
      this.x = this.y = this.z = 0.0F;
   }

   boolean equalsExact(Vector3 other) {
      return other.x == this.x && other.y == this.y && other.z == this.z;
   }

   boolean matches(Vector3 other) {
      return other.x == this.x && other.y == this.y && other.z == this.z;
   }

   boolean isSameAs(Vector3 other) {
      return other.x == this.x && other.y == this.y && other.z == this.z;
   }

   final float dotWith(Vector3 other) {
      float result = this.y * other.y + this.x * other.x + other.z * this.z;
      return result;
   }

   /**
    * Like obtain: takes a pooled instance if one is present and sets it to the given components,
    * otherwise allocates.
    */
   public static Vector3 obtainFromFloats(float x, float y, float z) {
      synchronized(pool) {
         if(0 == poolSize * -275683013) {
            return new Vector3(x, y, z);
         } else {
            pool[(poolSize -= 1874954227) * -275683013].set(x, y, z, -919052695);
            return pool[-275683013 * poolSize];
         }
      }
   }

   void crossWith(Vector3 other, int guard) {
      try {
         this.set(other.z * this.z - other.z * this.x, this.y * other.x - this.z * other.x, this.z * other.x - this.y * other.z, -1461194985);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ae(" + ')');
      }
   }

   public static Vector3 obtain(float x, float y, float z) {
      synchronized(pool) {
         if(poolSize * 1076153625 == 0) {
            return new Vector3(x, y, z);
         } else {
            pool[(poolSize -= 1874954227) * -275683013].set(x, y, z, 529293118);
            return pool[-275683013 * poolSize];
         }
      }
   }

   public static Vector3 obtainNew(float x, float y, float z) {
      synchronized(pool) {
         if(poolSize * -275683013 == 0) {
            return new Vector3(x, y, z);
         } else {
            pool[(poolSize -= 1874954227) * -275683013].set(x, y, z, -1636692891);
            return pool[-275683013 * poolSize];
         }
      }
   }

   public static Vector3 obtainVector(float x, float y, float z) {
      synchronized(pool) {
         if(poolSize * -275683013 == 0) {
            return new Vector3(x, y, z);
         } else {
            pool[(poolSize -= 1874954227) * -275683013].set(x, y, z, -1117297520);
            return pool[-275683013 * poolSize];
         }
      }
   }

   public static Vector3 obtainClone(Vector3 source) {
      synchronized(pool) {
         if(0 == poolSize * -275683013) {
            return new Vector3(source);
         } else {
            setFrom(pool[(poolSize -= 1874954227) * -275683013], source, 1174079356);
            return pool[-275683013 * poolSize];
         }
      }
   }

   public static Vector3 obtainCopy(Vector3 source) {
      synchronized(pool) {
         if(0 == poolSize * -275683013) {
            return new Vector3(source);
         } else {
            setFrom(pool[(poolSize -= 1874954227) * -275683013], source, -531179757);
            return pool[-275683013 * poolSize];
         }
      }
   }

   final void setXY(Vector3 source, int guard) {
      try {
         this.set(source.y, source.x, source.x, -1774047214);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.as(" + ')');
      }
   }

   public final void scaleUniform(float factor, int guard) {
      try {
         this.x = this.z * factor;
         this.x = this.z * factor;
         this.y = this.z * factor;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ad(" + ')');
      }
   }

   public void assign(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   final void plusEquals(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void recycleNow() {
      this.recycle((byte)-61);
   }

   public final void subtractInPlace(Vector3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Scales vector in place by the reciprocal of its magnitude; because the whole scale sits
    * inside the try block, runtime failures go through ExceptionWrapper.wrap.
    */
   public static void normalizeVector(Vector3 vector, int guard) {
      if(vector == null) {
         vector.normalizeLocal(guard);
      }

      try {
         float inverse = 1.0F / vector.magnitude(-1674747920);
         vector.x *= inverse;
         vector.y *= inverse;
         vector.z *= inverse;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ai(" + ')');
      }
   }

   public final void subtract(Vector3 other, byte guard) {
      try {
         this.x -= other.x;
         this.y -= other.y;
         this.z -= other.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.an(" + ')');
      }
   }

   final float dot(Vector3 other) {
      float result = this.y * other.y + this.x * other.x + other.z * this.z;
      return result;
   }

   public final void normalizeLocal(int guard) {
      try {
         float inverse = 1.0F / this.magnitude(-1674747920);
         this.x = this.z * inverse;
         this.y = this.z * inverse;
         this.y = this.x * inverse;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ai(" + ')');
      }
   }

   public static void normalizeTo(Vector3 vector) {
      if(vector == null) {
         vector.recycleNow();
      }

      float inverse = 1.0F / vector.magnitude(486916190);
      vector.x *= inverse;
      vector.y *= inverse;
      vector.z *= inverse;
   }

   public final void addComponents(float dx, float dy, float dz, int guard) {
      try {
         this.x += dx;
         this.y += dy;
         this.z += dz;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.am(" + ')');
      }
   }

   /**
    * The squares are summed in float before being widened to double, so a component of 1e20
    * already overflows to Infinity before sqrt is taken.
    */
   final float magnitude(int guard) {
      try {
         return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ay(" + ')');
      }
   }

   /**
    * Copies the components of source into target through set; target keeps its identity, which is
    * why the pool factories use this method to refill a recycled slot.
    */
   public static void setFrom(Vector3 target, Vector3 source, int guard) {
      if(target == null) {
         target.crossWith(target, guard);
      }

      try {
         target.set(source.x, source.y, source.z, -1774047214);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.as(" + ')');
      }
   }

   final float norm() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   /**
    * Multiplies each component by factor in place; for example (1, -2, 3) scaled by 2 becomes (2,
    * -4, 6).
    */
   public static void scaleInto(Vector3 vector, float factor, int guard) {
      if(vector == null) {
         vector.scaleUniform(factor, guard);
         return;
      }

      try {
         vector.x *= factor;
         vector.y *= factor;
         vector.z *= factor;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.ad(" + ')');
      }
   }

   /**
    * The temporaries hold the new components until all three are known, so the old x and y are
    * still available when crossZ is computed.
    */
   final void crossAssign(Vector3 other) {
      float crossX = this.y * other.z - other.y * this.z;
      float crossY = this.z * other.x - other.z * this.x;
      float crossZ = this.x * other.y - other.x * this.y;
      this.set(crossX, crossY, crossZ, 886458449);
   }

   /**
    * Builds the vector through VectorFactory.create instead of the pool.
    */
   public static Vector3 of(float x, float y, float z) {
      return VectorFactory.create(x, y, z, 712802527);
   }

   public static void unitize(Vector3 vector) {
      if(vector == null) {
         vector.returnToPool();
      }

      float inverse = 1.0F / vector.magnitude(394889008);
      vector.x *= inverse;
      vector.y *= inverse;
      vector.z *= inverse;
   }

   /**
    * Formats the components joined by a comma and a space; for example (1, 2, 3) gives "1.0, 2.0,
    * 3.0".
    */
   public String describe() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   @Override
   public String toString() {
      try {
         return this.x + ", " + this.y + ", " + this.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.toString(" + ')');
      }
   }

   /**
    * Does nothing when the node has no sprite in Buddy.spritesArchive.
    */
   static final void drawSprite(ComponentNode node, int drawX, int drawY, int spare, int guard) {
      try {
         Sprite sprite = node.getSprite(Buddy.spritesArchive, false, -1469141866);
         if(sprite == null) {
            return;
         }

         // Below display mode 3 the guard must match or the method throws; the sprite is then
         // drawn rotated by the client's rotation through the shared map sprite. From mode 3
         // upward it is drawn masked at the given position with no rotation.
         if(client.displayMode * -71360733 < 3) {
            if(guard != -1443455720) {
               throw new IllegalStateException();
            }

            SpriteCache.mapSprite.drawRotated(drawX, drawY, sprite.width * 143943703, 298036503 * sprite.height, 25, 25, -2012695269 * client.rotation, 256, sprite.pixels, sprite.alpha);
         } else {
            Viewport.drawMasked(drawX, drawY, 0, sprite.pixels, sprite.alpha);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "re.oz(" + ')');
      }
   }

   static {
      // Only UP and YN keep a reference; the pool starts with 16 slots and a zero counter, so the
      // first obtain calls allocate fresh vectors until some are pushed back.
      new Vector3(0.0F, 0.0F, 0.0F);
      new Vector3(1.0F, 1.0F, 1.0F);
      new Vector3(1.0F, 0.0F, 0.0F);
      UP = new Vector3(0.0F, 1.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
      new Vector3(1.0F, 0.0F, 0.0F);
      new Vector3(-1.0F, 0.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
      YN = new Vector3(0.0F, 0.0F, -1.0F);
      new Vector3(0.0F, 1.0F, 0.0F);
      new Vector3(0.0F, -1.0F, 0.0F);
      pool = new Vector3[0];
      poolLimit = -1509576144;
      pool = new Vector3[16];
      poolSize = 0;
   }
}
