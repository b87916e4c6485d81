package unnamed;

/** Holds the skeletons archive. */
public class SkeletonStore {
   /**
    * A separate field from Skeletons.skeletonsArchive, which is typed as AbstractArchive.
    */
   public static Archive skeletonsArchive;
}
