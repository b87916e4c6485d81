package unnamed;

/** Holds the animations archive. */
public class AnimationStore {
   /**
    * Typed as Archive, so the static Archive helpers take it without a cast.
    */
   public static Archive animationsArchive;
}
