package unnamed;

/** Sets up the spot animations: their definitions (config group 13) and models. */
public class SpotAnimations {
   static Archive modelsArchive;

   public static void init(Archive configArchive, Archive modelsArchive, byte guard) {
      // The config archive goes to LoaderStates, not to this class.
      LoaderStates.archive = configArchive;
      SpotAnimations.modelsArchive = modelsArchive;
   }
}
