package unnamed;

import java.util.Comparator;

/**
 * Orders exchange history records by item name, A to Z, or Z to A when descending is set.
 */
public class RecordNameOrder implements Comparator {

	boolean descending;

	@Override
	public int compare(Object first, Object second) {
		// String.valueOf turns a null name into the text "null" instead of throwing, so such
		// records sort as that text.
		int result = String.valueOf(((QiRecord) first).getName(0)).compareToIgnoreCase(String.valueOf(((QiRecord) second).getName(0)));
		return this.descending ? -result : result;
	}
}
