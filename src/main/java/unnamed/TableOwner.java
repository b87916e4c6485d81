package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Owner of a table that is made on first load.
 */
public class TableOwner {

	Map table;

	public void load() {
		// Made once; later calls keep the existing table and its entries.
		if (this.table == null) {
			this.table = new HashMap();
		}
	}
}
