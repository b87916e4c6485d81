package unnamed;

/** Holds the model archive handed to Quality. */
public class ModelDefinition {
   /**
    * Null until something assigns the archive.
    */
   public static Archive archive;
}
