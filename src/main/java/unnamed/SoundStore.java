package unnamed;

/** Holds the sound effects archive. */
public class SoundStore {
   public static Archive soundEffectsArchive;
}
