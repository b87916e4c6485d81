package unnamed;

/** Holds the animation keyframes archive that the sequences read. */
public class Keyframes {
   /**
    * A shared static, so set it before any sequence reads keyframes.
    */
   public static AbstractArchive keyframesArchive;
}
