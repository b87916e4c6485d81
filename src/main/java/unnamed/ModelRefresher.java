/*
 * Copies every stance and movement sequence from an actor's definition onto its state, then resets
 * its animator; a state with no definition is left unchanged.
 */
package unnamed;

/** After an actor's definition changes, its stance and movement sequences follow the new one. */
public class ModelRefresher {

	public static void refresh(PlayerState state, byte guard) {
		EntityDef definition = state.definition;
		if (definition == null) {
			return;
		}
		// Each value passes through a pair of constant multipliers that match how the definition
		// and the state store it, so changing one multiplier alone changes the sequence id the
		// state ends up with.
		state.idleSequence = -307907269 * definition.idleSequence * -440194397;
		state.turnLeftSequence = 1125217851 * definition.turnLeftSequence * 911860399;
		state.turnRightSequence = 1911806965 * definition.turnRightSequence * -801134807;
		state.walkSequence = definition.walkSequence * 1987250643 * 1567145041;
		state.walkBackSequence = definition.walkBackSequence * -1208682885 * -2036391827;
		state.walkLeftSequence = 1589007681 * definition.walkLeftSequence * -774231107;
		state.walkRightSequence = definition.walkRightSequence * 1109846521 * 87696147;
		state.runSequence = -21535545 * definition.runSequence * 1134410757;
		state.runBackSequence = -1977186269 * definition.runBackSequence * 1655366295;
		state.runLeftSequence = 1589084177 * definition.runLeftSequence * 177005523;
		state.runRightSequence = 1616932641 * definition.runRightSequence * 988366241;
		state.crawlSequence = definition.crawlSequence * 1744925333 * -588817437;
		state.crawlBackSequence = definition.crawlBackSequence * 130377331 * 1596646301;
		state.crawlLeftSequence = definition.crawlLeftSequence * -869539761 * -644224845;
		state.crawlRightSequence = definition.crawlRightSequence * -511527785 * -375298005;
		// Runs last, once every sequence field holds the new definition's value.
		state.animator.resetAnimation();
	}
}
