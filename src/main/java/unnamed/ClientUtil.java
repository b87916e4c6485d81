package unnamed;

import java.util.Arrays;

/** The exception wrapper under another name, and the sort of the entry table. */
public class ClientUtil extends ExceptionWrapper {
	ClientUtil(Throwable wrapped, String tag) {
		super(wrapped, tag);
	}

	public static ExceptionWrapper wrapException(RuntimeException e, String tag) {
		return wrap(e, tag);
	}

	// Sorts EntryTable.entries from start to end, both included, by the value each entry gives
	// for the primary key, then for the secondary key, each ascending or descending.
	static void sortRange(int start, int end, int primary, boolean primaryAscending, int secondary, boolean secondaryAscending, byte guard) {
		Object[] entries = EntryTable.entries;
		// end + 1 is needed because Arrays.sort excludes its end index. The sort is stable, so
		// entries tied on both keys keep their order.
		Arrays.sort(entries, start, end + 1, (a, b) -> {
			int order = compareBy((ValueSource) a, (ValueSource) b, primary, primaryAscending);
			return order != 0 ? order : compareBy((ValueSource) a, (ValueSource) b, secondary, secondaryAscending);
		});
	}

	static int compareBy(ValueSource a, ValueSource b, int key, boolean ascending) {
		int order = Integer.compare(a.getValueAt(key), b.getValueAt(key));
		// Integer.compare returns only -1, 0 or 1, so negating it cannot overflow.
		return ascending ? order : -order;
	}
}
