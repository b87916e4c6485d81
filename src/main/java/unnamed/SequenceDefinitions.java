package unnamed;

/** Holds the config archive that the sequence definitions read. */
public class SequenceDefinitions {
   /**
    * Static: one archive shared by every sequence definition lookup.
    */
   public static AbstractArchive configArchive;
}
