package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of an interface: its packed id (itemId), its index in its group (id), its type (depth),
 * its flags (widthRaw), the range of group indices its children take (firstChild..lastChild),
 * its parent, its dynamic children, and the handlers (Object[] of script id and arguments) that
 * events on it run. Each int is stored under its multiplier, as the readers decode it.
 */
public class Item {
	int itemId;
	int id;
	int depth;
	int widthRaw;
	int firstChild = 1879008269;
	int lastChild = 403534599;
	int parentId = -1541490979;
	int dx;
	int dy;
	boolean enabled = true;
	Item[] children;
	// Handler run when the node is selected as a target.
	Object[] payload;
	// Handler run when the node's contents change.
	Object[] target;
	/**
	 * Attributes set at run time, keyed by int, with a fallback for absent keys.
	 */
	final Map<Integer, Object> attributes = new HashMap<>();

	Object getAttribute(int key, Object fallback, int guard) {
		// A key mapped to null reads as missing, so the fallback is returned.
		Object value = this.attributes.get(key);
		return value != null ? value : fallback;
	}

	// The node whose handlers its listeners post.
	static Item getState(Item item, byte guard) {
		// Returns the node itself; no lookup happens.
		return item;
	}
}
