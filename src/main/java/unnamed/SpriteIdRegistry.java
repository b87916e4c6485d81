package unnamed;

/** Holds the sprite-id table decoded at start-up. */
public class SpriteIdRegistry {
   /**
    * Null until assigned; fields keep their defaults for opcodes never read.
    */
   public static SpriteIds spriteIds;
}
