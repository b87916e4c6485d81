package unnamed;

/**
 * One exchange history record: the offer it finished, its world (slot) and when it finished (id,
 * stored as a scaled long), with the names shown for it.
 */
public class QiRecord {
	/**
	 * Scaled finishing time; RecordLog.read counts it from Session.startTime.
	 */
	long id;

	GeOffer info;

	int slot;

	String name;

	String ownerName;

	String getName(int guard) {
		return this.name;
	}

	static String getOwnerName(QiRecord record, int guard) {
		return record.ownerName;
	}
}
