package unnamed;

/** Whether a world entity is in play. */
public class EntityState {

	/**
	 * The single shared value for an entity that is not in play.
	 */
	public static final EntityState INACTIVE = new EntityState();
}
