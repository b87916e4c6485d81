package unnamed;

/**
 * A typed-entry table whose entries are built on demand. The EntryLoader lookups go to the
 * fetch forms its subclasses implement.
 */
public abstract class EntryTable extends EntryLoader {
   /** The shared table that BitUtils has ClientUtil sort. */
   static Object[] entries;

   protected EntryTable(ResourceIndex index, Language language, int count) {
      super(index, language, count);
   }

   /**
    * fetchEntry, getOrCreate and getCachedEntry back findEntry, getEntry and loadEntry
    * respectively.
    */
   protected abstract TableEntry fetchEntry(int id);

   protected abstract TableEntry getOrCreate(int id, int check);

   protected abstract TableEntry getCachedEntry(int id);

   @Override
   protected TableEntry getEntry(int id, int check) {
      return this.getOrCreate(id, check);
   }

   @Override
   protected TableEntry findEntry(int id) {
      return this.fetchEntry(id);
   }

   @Override
   protected TableEntry loadEntry(int id) {
      return this.getCachedEntry(id);
   }
}
