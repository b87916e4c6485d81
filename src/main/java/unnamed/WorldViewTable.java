package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client's world views by id, in the order they were added.
 */
public class WorldViewTable implements Iterable<WorldView2> {

	final Map<Integer, WorldView2> views = new LinkedHashMap<>();

	WorldView2 get(int id) {
		return this.views.get(id);
	}

	void put(int id, WorldView2 view) {
		this.views.put(id, view);
	}

	@Override
	public Iterator<WorldView2> iterator() {
		return this.views.values().iterator();
	}
}
