package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects weighted values by encoding, as curves apply them. init makes this the active state;
 * reset empties it.
 */
public class WorldState {

	/**
	 * Only one state is active; init on another one replaces it, and reset leaves it active.
	 */
	static WorldState active;

	final Map weights = new HashMap();

	public void init() {
		active = this;
	}

	public void reset() {
		this.weights.clear();
	}

	/** Adds weight to what the encoding has collected. */
	public void apply(Encoding encoding, float weight, int guard) {
		Float current = (Float) this.weights.get(encoding);
		// Sums per encoding; e.g. weights 0.5 and then 0.25 give 0.75.
		this.weights.put(encoding, current == null ? weight : current + weight);
	}
}
