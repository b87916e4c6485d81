package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners refreshed when the names they show may have changed.
 */
public class ListenerRegistry {
	/**
	 * A plain, unsynchronized ArrayList that every caller shares through this static.
	 */
	static final List listeners = new ArrayList();
}
