package unnamed;

/** Holds the config archive, the source of the definitions. */
public class ConfigStore {
   public static Archive configArchive;
}
