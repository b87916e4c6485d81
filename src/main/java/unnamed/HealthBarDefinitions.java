package unnamed;

/** Holds the hitmark sprites. */
public class HealthBarDefinitions {
   /**
    * One array held statically and shared across the client.
    */
   public static Sprite[] hitmarkSprites;
}
