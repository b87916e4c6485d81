package unnamed;

import java.util.Comparator;

/**
 * The orders the exchange history can be sorted by.
 */
public class RecordOrder {
	// By finishing time.
	static final Comparator byAge = new QiLongComparator();

	// By world.
	static final Comparator byId = new QiIntFieldComparator();

	// By quantity.
	static final Comparator byCount = new QiAtComparator();

	// By price per item.
	static final Comparator byValue = Comparator.comparingInt(record -> ((QiRecord) record).info.price * -137307291);
}
