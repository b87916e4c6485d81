/*
 * Holds a value with a key, a timestamp and a priority. Equality and hashing use the key alone,
 * while ordering uses the priority. compareTo casts its argument and defers to comparePriority, so
 * sorted collections place lower priority first. TimeComparator orders the same entries by
 * timestamp instead. Two entries with equal priority compare as 0 even when their keys differ, and
 * equal keys count as equal whatever their priority.
 */
package unnamed;

public final class PriorityEntry implements Comparable {

   Object value;
   Object key;
   long timestamp;
   /**
    * Stored in scaled form. Every comparison multiplies both sides by -1222121280041794025L before
    * comparing.
    */
   long priority;

   public int getKeyHash() {
      return this.key.hashCode();
   }

   /**
    * Returns -1, 1 or 0 from the scaled priorities. check must be 395864971, otherwise any
    * non-zero result throws.
    */
   int comparePriority(PriorityEntry other, int check) {
      try {
         if(this.priority * -1222121280041794025L < other.priority * -1222121280041794025L) {
            if(check != 395864971) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else if(-1222121280041794025L * this.priority > -1222121280041794025L * other.priority) {
            if(check != 395864971) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sr.af(" + ')');
      }
   }

   /**
    * Compares keys only. Any other argument, null included, raises IllegalArgumentException, which
    * is handed to ErrorWrapper.wrap.
    */
   public boolean equals(Object other) {
      try {
         if(other instanceof PriorityEntry) {
            return this.key.equals(((PriorityEntry)other).key);
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sr.equals(" + ')');
      }
   }

   /**
    * timestamp and priority start at 0 here.
    */
   PriorityEntry(Object value, Object key) {
      this.value = value;
      this.key = key;
   }

   public int compareTo(Object other) {
      try {
         return this.comparePriority((PriorityEntry)other, 395864971);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sr.compareTo(" + ')');
      }
   }

   public boolean equalsKey(Object other) {
      if(other instanceof PriorityEntry) {
         return this.key.equals(((PriorityEntry)other).key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public int compareOther(Object other) {
      return this.comparePriority((PriorityEntry)other, 395864971);
   }

   public int getKeyHashCode() {
      return this.key.hashCode();
   }

   /**
    * Hashes the key, matching equals; a null key throws NullPointerException.
    */
   public int hashCode() {
      try {
         return this.key.hashCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sr.hashCode(" + ')');
      }
   }

   /**
    * comparePriorityTo, comparePriorityWith and comparePriorityAgainst return the same result as
    * this method and as comparePriority, without a check argument.
    */
   public static int comparePriorityStatic(PriorityEntry first, PriorityEntry second) {
      return first.priority * -1222121280041794025L < second.priority * -1222121280041794025L?-1:(-1222121280041794025L * first.priority > -1222121280041794025L * second.priority?1:0);
   }

   int comparePriorityTo(PriorityEntry other) {
      return this.priority * -1222121280041794025L < other.priority * -1222121280041794025L?-1:(-1222121280041794025L * this.priority > -1222121280041794025L * other.priority?1:0);
   }

   int comparePriorityWith(PriorityEntry other) {
      return this.priority * -1222121280041794025L < other.priority * -1222121280041794025L?-1:(-1222121280041794025L * this.priority > -1222121280041794025L * other.priority?1:0);
   }

   public int getKeyHashAlt() {
      return this.key.hashCode();
   }

   /**
    * Reads buffer.scrollPos through its 1925575503 multiplier.
    */
   public static int countOf(RenderBuffer buffer) {
      return buffer.scrollPos * 1925575503;
   }

   public int compareToKey(Object other) {
      return this.comparePriority((PriorityEntry)other, 395864971);
   }

   int comparePriorityAgainst(PriorityEntry other) {
      return this.priority * -1222121280041794025L < other.priority * -1222121280041794025L?-1:(-1222121280041794025L * this.priority > -1222121280041794025L * other.priority?1:0);
   }

   public int compareToValue(Object other) {
      return this.comparePriority((PriorityEntry)other, 395864971);
   }

   /**
    * Looks code up in KindTable.codes and maps entries 1, 2 and 3 to the three Constants kinds.
    * Any other entry gives null, and a code outside the table throws. For entries 1 and 3, a check
    * of 2 or more throws.
    */
   public static Constants kindFromCode(int code, byte check) {
      try {
         int mapped = KindTable.codes[code];
         if(1 == mapped) {
            if(check >= 2) {
               throw new IllegalStateException();
            } else {
               return Constants.KIND_ONE;
            }
         } else if(mapped == 2) {
            return Constants.KIND_TWO;
         } else if(3 == mapped) {
            if(check >= 2) {
               throw new IllegalStateException();
            } else {
               return Constants.KIND_THREE;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sr.aw(" + ')');
      }
   }
}
