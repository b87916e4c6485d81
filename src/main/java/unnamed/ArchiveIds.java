package unnamed;

/** The named groups of the world-map archive; each holds one file per map, named after it. */
public enum ArchiveIds {
   TERRAIN("terrain"),
   OBJECTS("objects"),
   SPRITES("sprites"),
   ICONS("icons");

   /**
    * The group's name; each file in the group is named after its map.
    */
   public final String id;

   ArchiveIds(String id) {
      this.id = id;
   }
}
