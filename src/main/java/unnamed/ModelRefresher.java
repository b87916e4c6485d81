package unnamed;

/** After an actor's definition changes, its idle and walk sequences follow the new definition. */
public class ModelRefresher {

	public static void refresh(PlayerState state, byte guard) {
		EntityDef definition = state.definition;
		if (definition == null) {
			return;
		}
		state.idleSequence = -307907269 * definition.idleSequence * -440194397;
		state.walkSequence = definition.walkSequence * 1987250643 * 1567145041;
		state.animator.resetAnimation();
	}
}
