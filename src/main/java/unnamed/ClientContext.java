package unnamed;

/**
 * What the friends chat needs of the client: the local player's name, to find its own rank.
 */
public class ClientContext {

	String getLocalName(int guard) {
		// Null before the local player exists, so no rank is found.
		return LocalPlayerHolder.localPlayer == null ? null : LocalPlayerHolder.localPlayer.nameKey.getName();
	}
}
