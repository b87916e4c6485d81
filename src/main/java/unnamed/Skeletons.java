package unnamed;

/** Holds the skeletons archive that the sequences read. */
public class Skeletons {
   /**
    * A separate field from SkeletonStore.skeletonsArchive, which is typed as Archive.
    */
   public static AbstractArchive skeletonsArchive;
}
