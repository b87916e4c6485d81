package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The exchange history of QiRecords, which the script ops read by index and sort in place.
 */
public class RecordLog {
	static RecordLog instance;

	final List records = new ArrayList();

	/**
	 * Sorts by order, or by its reverse when ascending is false.
	 */
	void sortBy(Comparator order, boolean ascending, byte guard) {
		Collections.sort(this.records, ascending ? order : Collections.reverseOrder(order));
	}
}
