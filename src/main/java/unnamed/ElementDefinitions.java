package unnamed;

/** The world-map elements, as PendingLoginEntry.loadArchive read them from config group 35. */
public class ElementDefinitions {

   public static PathEntry get(int id, byte guard) {
      // The id must lie within entryArray; nothing is loaded here.
      return PathSearch.entryArray[id];
   }
}
