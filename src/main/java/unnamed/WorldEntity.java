package unnamed;

/**
 * An entity that carries its own world view (its key in the parent view's table is that view's
 * id). config says what players outside it may do to what it carries.
 */
public class WorldEntity extends LinkedNode {

	/** The options a world entity's definition gives. */
	static final class Config {
		InteractionOptions options;

		/**
		 * Returns the config's options object itself, so changes made through the result show in
		 * the config.
		 */
		InteractionOptions getOptions(int guard) {
			return this.options;
		}
	}

	Config config;
	/**
	 * A new entity is INACTIVE until something assigns another state.
	 */
	EntityState state = EntityState.INACTIVE;

	public static EntityState getState(WorldEntity entity, byte guard) {
		return entity.state;
	}
}
