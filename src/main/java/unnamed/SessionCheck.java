package unnamed;

/**
 * Whether a game session is active: from loading a map on (state 25 and above).
 */
public class SessionCheck {

	static boolean isActive(byte guard) {
		// gameState is stored multiplied, and this product is the plain state.
		return client.gameState * 1412765109 >= 25;
	}
}
