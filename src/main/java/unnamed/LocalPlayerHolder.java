package unnamed;

/** The local player's entity, as the social lists and the host API read it. */
public class LocalPlayerHolder {

	/**
	 * MapLoadTask.start reads this and puts the entity back into the cleared view's players, under
	 * its key.
	 */
	static Entity localPlayer;
}
