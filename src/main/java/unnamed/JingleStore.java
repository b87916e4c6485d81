package unnamed;

/** Holds the music jingles archive. */
public class JingleStore {
   /**
    * A shared static, so assign it before any jingle is read.
    */
   public static Archive jinglesArchive;
}
