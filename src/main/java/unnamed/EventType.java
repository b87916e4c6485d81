package unnamed;

/**
 * An item definition as the item lookups hand it out, with the shared caches of item icons
 * (spriteCache), of item definitions (current) and the font that writes stack sizes on icons.
 */
public class EventType extends ItemDefinition {
   public static LruCache current = new LruCache(64);
   public static LruCache spriteCache = new LruCache(100);
   public static Resource2 font;
}
