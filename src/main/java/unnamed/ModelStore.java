package unnamed;

/** Holds the models archive. */
public class ModelStore {
   public static Archive modelsArchive;
}
