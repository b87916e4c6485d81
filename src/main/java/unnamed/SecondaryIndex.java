package unnamed;

/**
 * Title-screen drawing state: the game state it draws for, the x origin of the title images (both
 * kept scaled) and whether a full redraw is pending.
 */
public class SecondaryIndex {

	static int gameState;

	static int originX;

	static boolean redrawRequested = true;
}
