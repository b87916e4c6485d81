package unnamed;

/** Holds the music patches archive. */
public class PatchStore {
   /**
    * One shared field; the last assignment wins.
    */
   public static Archive musicPatchesArchive;
}
