package unnamed;

/** Holds the scripts archive. */
public class ScriptStore {
   /**
    * Static: one archive shared by every script lookup.
    */
   public static Archive scriptsArchive;
}
