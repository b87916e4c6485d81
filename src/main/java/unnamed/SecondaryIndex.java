package unnamed;

/**
 * Title-screen drawing state: the x origin of the title images (kept scaled) and whether a full
 * redraw is pending.
 */
public class SecondaryIndex {

	static int originX;

	/**
	 * Starts true so that the first title frame is drawn in full.
	 */
	static boolean redrawRequested = true;
}
