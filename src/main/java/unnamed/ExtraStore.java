package unnamed;

/** Holds the extras archive. */
public class ExtraStore {
   /**
    * The archive that extras are read from; null until assigned.
    */
   public static Archive extrasArchive;
}
