package unnamed;

/**
 * Base of the typed-entry tables: the build and language they serve, and the number of entries,
 * kept multiplied as EntryLoader reads it (times 1224007117).
 */
public abstract class CacheTable {
   final ResourceIndex index;
   final Language language;
   int id;

   protected CacheTable(ResourceIndex index, Language language, int count) {
      this.index = index;
      this.language = language;
      // count is stored only in this multiplied form. Never read id directly as a count.
      this.id = count * -600615163;
   }
}
