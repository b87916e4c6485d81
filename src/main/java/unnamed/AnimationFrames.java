package unnamed;

/** Holds the animation frames archive that the sequences read. */
public class AnimationFrames {
   /**
    * animateModel casts it to Archive, so it must be an Archive.
    */
   public static AbstractArchive framesArchive;
}
