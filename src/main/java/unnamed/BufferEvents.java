package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tells the registered listeners which buffer changed, and where. */
public class BufferEvents {
	interface Listener {
		void changed(Buffer2 buffer, int position);
	}

	static final List<Listener> listeners = new ArrayList<>();

	static void notifyChanged(Buffer2 buffer, int position, int guard) {
		// Listeners are called in the order they were registered.
		for (Listener listener : listeners) {
			listener.changed(buffer, position);
		}
	}
}
