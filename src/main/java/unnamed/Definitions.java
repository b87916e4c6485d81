package unnamed;

/** Looks up item definitions for the exchange script ops. */
public class Definitions {

   /**
    * Item definition by id; guard goes to the loader as is.
    */
   public static EventType get(int id, int guard) {
      return ItemDefinitionLoader.load(id, guard);
   }
}
