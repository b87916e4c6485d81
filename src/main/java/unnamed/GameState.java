package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's game state and what goes with it. Known states: 0 start-up, 5 title only, 10 title
 * screen, 20 loaded, 25 loading a map, 30 in game. Also the title sub-screen (stateIndex), the
 * last status message, the item tracking state, the characters valid in names and the varbit
 * definitions' archive. Numeric fields are kept scaled.
 */
public class GameState {

	/**
	 * Letters, digits, space, underscore and hyphen.
	 */
	static final String NAME_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 _-";

	static int stateIndex;

	static int statusCode;

	static String statusText;

	static List trackedItems = new ArrayList();

	static int trackingState;

	static String validChars = NAME_CHARS;

	static AbstractArchive varbitArchive;

	/** Moves the client to another game state; the title screen redraws in full. */
	static void set(int state, int guard) {
		// Setting the current state does nothing and requests no redraw. The state is stored
		// scaled and read back with the matching factor.
		if (state == client.gameState * 1412765109) {
			return;
		}
		client.gameState = state * 699986077;
		SecondaryIndex.redrawRequested = true;
	}

	static void initVarbits(AbstractArchive archive, byte guard) {
		varbitArchive = archive;
	}
}
