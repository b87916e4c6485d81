package unnamed;

/** A map of the world-map archive, known by the name of its group. */
public class WorldMapGroup {
   /**
    * Final and set once, by the constructor.
    */
   public final String groupName;

   WorldMapGroup(String groupName) {
      this.groupName = groupName;
   }
}
