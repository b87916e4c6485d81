package unnamed;

/** An entry of a ResourceCache, built for one id. */
public class ResourceEntry extends TableEntry {

   ResourceEntry(int id) {
      super(id);
   }
}
