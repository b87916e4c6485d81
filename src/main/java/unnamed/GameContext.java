package unnamed;

import java.util.ArrayList;

/**
 * A queue of items with the one currently targeted (the first queued, or null), and the
 * saturation row of the map-load colour blend.
 */
public class GameContext {

	static int[] blendSaturation;

	/** The queued items. */
	static final class Data {
		final ArrayList itemList = new ArrayList();
	}

	final Data data = new Data();
	Object target;

	/** Retargets to the first queued item. */
	public void update() {
		// An empty queue leaves no target rather than throwing.
		this.target = this.data.itemList.isEmpty() ? null : this.data.itemList.get(0);
	}
}
