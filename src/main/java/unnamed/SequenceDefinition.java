package unnamed;

/** Looks up animation sequences for the models of definitions. */
public class SequenceDefinition {

   public static AnimationState lookup(int id, int guard) {
      // Loads by id through AnimationState, with no cache at this level.
      return AnimationState.load(id);
   }
}
