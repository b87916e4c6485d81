package unnamed;

/** Holds the sprite ids archive. */
public class SpriteIdStore {
   /**
    * Static and shared; null until something assigns it.
    */
   public static Archive spriteIdsArchive;
}
