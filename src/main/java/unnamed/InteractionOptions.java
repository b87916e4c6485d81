package unnamed;

/**
 * What a world entity that is not the local view lets the player do to what it carries: use
 * items or spells on it (targeting) and pick its other actions.
 */
public class InteractionOptions {
	/**
	 * Both flags are fixed at construction.
	 */
	final boolean allowTargeting;
	final boolean allowActions;

	InteractionOptions(boolean allowTargeting, boolean allowActions) {
		this.allowTargeting = allowTargeting;
		this.allowActions = allowActions;
	}
}
