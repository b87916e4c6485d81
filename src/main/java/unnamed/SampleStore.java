package unnamed;

/** Holds the music samples archive. */
public class SampleStore {
   /**
    * Static, so null until assigned.
    */
   public static Archive musicSamplesArchive;
}
