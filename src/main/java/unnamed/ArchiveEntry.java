package unnamed;

/**
 * An entry of config group 35 as PendingLoginEntry loads them all; count is the number of
 * entries, kept multiplied as its readers expect (times 134506511).
 */
public class ArchiveEntry extends PathEntry {
   /**
    * Holds the entry count in multiplied form, never the plain number.
    */
   static int count;

   ArchiveEntry(int id) {
      super(id);
   }
}
