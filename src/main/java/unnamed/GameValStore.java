package unnamed;

/** Holds the game-values archive. */
public class GameValStore {
   /**
    * Null until assigned.
    */
   public static Archive gameValArchive;
}
