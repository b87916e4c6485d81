package unnamed;

/** Holds the sprites archive for the world-map ground elements. */
public class SpriteArchiveHolder {
   /**
    * Static and shared by every reader; null until something assigns it.
    */
   public static AbstractArchive spritesArchive;
}
