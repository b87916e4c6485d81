/*
 * Holds a chat player's world, rank and y values, storing each one multiplied by a fixed constant
 * and reading it back through another. Through getWorld it also meets the ChatPlayer interface.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class ChatPlayerInfo extends ChatNode implements ChatPlayer {
   public int world = -21363;
   public int rank;
   public int y;
   static int cachedValue;

   ChatPlayerInfo() {
   }

   /**
    * Stores both values scaled, which are read back through the multipliers in the getters; flag
    * is not read.
    */
   void setWorld(int world, int y, int flag) {
      try {
         this.world = world * 21363;
         this.y = y * 778534179;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ty.bx(" + ')');
      }
   }

   @Override
   public int getWorld() {
      return this.world * 584845755;
   }

   public int getWorld(byte check) {
      try {
         return this.world * 584845755;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ty.bq(" + ')');
      }
   }

   public int getWorldNumber() {
      return this.world * 584845755;
   }

   /**
    * True when the world read back is positive. A check of 1 throws IllegalStateException when the
    * world is positive.
    */
   public boolean isOnline(byte check) {
      try {
         boolean result;
         if (584845755 * this.world > 0) {
            if (check == 1) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ty.bz(" + ')');
      }
   }

   void setWorld(int world, int y) {
      this.world = world * 21363;
      this.y = y * 778534179;
   }

   public int getLevel() {
      return this.rank * 440043511;
   }

   public static int extractIndex(IndexedEntry entry) {
      return -161970543 * entry.index;
   }

   public int getWorldCode() {
      return this.world * -1635108367;
   }

   /**
    * Sets rank and y in scaled form; getLevel reads rank back.
    */
   void setLevel(int level, int y) {
      this.rank = level * 1680107975;
      this.y = y * 778534179;
   }

   public static StoredValue extractValue(ValueContainer container) {
      if(container == null) {
         container.validate();
      }

      return container.value;
   }
}
