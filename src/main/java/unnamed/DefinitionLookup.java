package unnamed;

/** Looks up the loc that a world-map icon stands for. */
public class DefinitionLookup {

   /**
    * guard goes to Kind.loadConfig unchanged.
    */
   public static LocType lookup(int id, byte guard) {
      return Kind.loadConfig(id, guard);
   }
}
