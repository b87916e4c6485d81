package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids the server has told the client about, and which of them are active.
 */
public class IdRegistry {

	final Set<Integer> ids = new HashSet<>();

	/**
	 * Checked on its own: isIdActive does not look at ids.
	 */
	final Set<Integer> active = new HashSet<>();

	boolean hasId(int id, int guard) {
		return this.ids.contains(id);
	}

	boolean isIdActive(int id, int guard) {
		return this.active.contains(id);
	}
}
