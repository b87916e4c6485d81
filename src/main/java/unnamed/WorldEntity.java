package unnamed;

/**
 * An entity that carries its own world view (its key in the parent view's table is that view's
 * id). config says what players outside it may do to what it carries.
 */
public class WorldEntity extends LinkedNode {

	/** The options a world entity's definition gives. */
	static final class Config {
		final InteractionOptions options;

		Config(InteractionOptions options) {
			this.options = options;
		}

		InteractionOptions getOptions(int guard) {
			return this.options;
		}
	}

	final Config config;
	EntityState state = EntityState.INACTIVE;

	WorldEntity(Config config) {
		this.config = config;
	}

	public static EntityState getState(WorldEntity entity, byte guard) {
		return entity.state;
	}
}
