package unnamed;

/** The game build a typed-entry table is read for. */
public class ResourceIndex {
   static final ResourceIndex LIVE = new ResourceIndex("live");

   final String name;

   ResourceIndex(String name) {
      this.name = name;
   }
}
