/*
 * Orders PriorityEntry objects by timestamp, smaller first, for anything that takes a Comparator;
 * each compare path casts both arguments to PriorityEntry. The class also holds two static
 * helpers. One tests whether three points all lie beyond one edge of a band built from
 * LanguageConfig's width and height. The other reads an archive entry and hands its bytes to
 * DisplayMode.
 */
package unnamed;

import java.util.Comparator;

class TimeComparator implements Comparator {

   final SortContext owner;
   static Archive archive;

   TimeComparator(SortContext owner) {
      this.owner = owner;
   }

   /**
    * Returns 1 when first's scaled timestamp is greater, -1 when it is smaller and 0 when they are
    * equal, so sorting is ascending. A check of -1210991068 throws on any non-zero result.
    */
   int compareByTime(PriorityEntry first, PriorityEntry second, int check) {
      try {
         if(4488842729093890673L * first.timestamp > second.timestamp * 4488842729093890673L) {
            if(check == -1210991068) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else if(first.timestamp * 4488842729093890673L < second.timestamp * 4488842729093890673L) {
            if(check == -1210991068) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.af(" + ')');
      }
   }

   /**
    * Passes a check value that never throws; an argument that is not a PriorityEntry fails the
    * cast.
    */
   public int compare(Object first, Object second) {
      try {
         return this.compareByTime((PriorityEntry)first, (PriorityEntry)second, -1797854907);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.compare(" + ')');
      }
   }

   /**
    * Falls back to Object identity; isSameAs does the same.
    */
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.equals(" + ')');
      }
   }

   public boolean isSameAs(Object other) {
      return super.equals(other);
   }

   /**
    * Gives the same ordering as compareByTime without a check argument; compareKeyLong is
    * identical.
    */
   int compareByTimeAlt(PriorityEntry first, PriorityEntry second) {
      if(4488842729093890673L * first.timestamp > second.timestamp * 4488842729093890673L) {
         return 1;
      } else {
         return first.timestamp * 4488842729093890673L < second.timestamp * 4488842729093890673L? -1:0;
      }
   }

   // Returns false when the three points all lie beyond the same edge of the area widened by the margin.
   static final boolean isWithinBounds(int x1, int x2, int x3, int y1, int y2, int y3, int margin, int check) {
      // A check of -1433064213 throws at the first point found past an edge.
      try {
         // Both x edges come from the same scaled width, so the band is that value plus or minus
         // margin, not 0 to width. For example, a width reading of 100 with margin 10 gives edges
         // 110 and 90; points at x 120, 130 and 115 all exceed 110, so the method returns false.
         int xPlus = margin + LanguageConfig.width * -758639641;
         if(xPlus < x1) {
            if(check == -1433064213) {
               throw new IllegalStateException();
            }
            if(xPlus < x2) {
               if(check == -1433064213) {
                  throw new IllegalStateException();
               }
               if(xPlus < x3) {
                  if(check == -1433064213) {
                     throw new IllegalStateException();
                  }
                  return false;
               }
            }
         }
         int xMinus = LanguageConfig.width * -758639641 - margin;
         if(xMinus > x1) {
            if(check == -1433064213) {
               throw new IllegalStateException();
            }
            if(xMinus > x2) {
               if(check == -1433064213) {
                  throw new IllegalStateException();
               }
               if(xMinus > x3) {
                  if(check == -1433064213) {
                     throw new IllegalStateException();
                  }
                  return false;
               }
            }
         }
         // The y band is built from height in the same way; y2 and y3 are tested in one condition,
         // with the same effect as the nested x tests.
         int yPlus = 1879042057 * LanguageConfig.height + margin;
         if(yPlus < y1) {
            if(check == -1433064213) {
               throw new IllegalStateException();
            }
            if(yPlus < y2 && yPlus < y3) {
               if(check == -1433064213) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }
         int yMinus = LanguageConfig.height * 1879042057 - margin;
         if(yMinus > y1) {
            if(check == -1433064213) {
               throw new IllegalStateException();
            }
            if(yMinus > y2) {
               if(check == -1433064213) {
                  throw new IllegalStateException();
               }
               if(yMinus > y3) {
                  if(check == -1433064213) {
                     throw new IllegalStateException();
                  }
                  return false;
               }
            }
         }
         // Reached whenever no single edge has all three points beyond it, even when the points
         // lie beyond different edges.
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ay(" + ')');
      }
   }

   public int compareEntries(Object first, Object second) {
      return this.compareByTime((PriorityEntry)first, (PriorityEntry)second, -1659763034);
   }

   int compareKeyLong(PriorityEntry first, PriorityEntry second) {
      if(4488842729093890673L * first.timestamp > second.timestamp * 4488842729093890673L) {
         return 1;
      } else {
         return first.timestamp * 4488842729093890673L < second.timestamp * 4488842729093890673L? -1:0;
      }
   }

   public int compareKeys(Object first, Object second) {
      return this.compareByTime((PriorityEntry)first, (PriorityEntry)second, -1730851587);
   }

   public static int sizeOf(ObjectList list) {
      return list.items.size();
   }

   /**
    * Returns false when Archive.readEntry yields null. Otherwise it passes the bytes to
    * DisplayMode.applyData and returns true. On the null path, a check at or below -32852286
    * throws.
    */
   public static boolean loadArchiveEntry(Archive source, int entryId, int check) {
      try {
         byte[] data = Archive.readEntry(source, entryId, 1557908280);
         if(null == data) {
            if(check <= -32852286) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            DisplayMode.applyData(data, (byte) -76);
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.au(" + ')');
      }
   }
}
