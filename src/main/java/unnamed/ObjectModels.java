package unnamed;

/** Holds the models archive that the object definitions read, and the world map to show. */
public class ObjectModels {
   public static AbstractArchive modelsArchive;
   /**
    * Created when the class is first used, from the terrain archive id.
    */
   public static WorldMapGroup currentMap = new WorldMapGroup(ArchiveIds.TERRAIN.id);
}
