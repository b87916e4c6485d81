package unnamed;

/** Holds the archive that the param definitions are read from. */
public class ParamDefinitions {
   public static final boolean $assertionsOff = !ParamDefinitions.class.desiredAssertionStatus();
   static Archive configArchive;

   public static void init(Archive configArchive, int guard) {
      // Replaces the archive; later param reads use this one.
      ParamDefinitions.configArchive = configArchive;
   }
}
