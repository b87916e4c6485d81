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
	 * Replaces the history with the records of the server's history packet: a u8 count, then for each
	 * record its world (u16), its owner's name, the seconds since it finished (s32) and its offer in
	 * the history form. The finishing time is kept counted from Session.startTime, as op 3923 reads
	 * it, and the record's name is its item's, from the item definition.
	 */
	static void read(Buffer buffer) {
		// instance is replaced only after every record is read, so a read that throws leaves the
		// old history in place.
		RecordLog log = new RecordLog();
		// A count of 0 yields an empty history.
		for (int count = buffer.readUnsignedByte((byte) 0); count > 0; count--) {
			QiRecord record = new QiRecord();
			record.slot = buffer.readUnsignedShort(0) * 1768315511;
			record.ownerName = buffer.readString((byte) 0);
			// The s32 is seconds ago; e.g. 60 puts the finish 60000 ms before now.
			long finished = Clock.currentTimeMillis(-1682751225) - 1000L * buffer.readInt(0);
			record.id = (finished - -1229276694949097609L * Session.startTime) * -2131364632283470775L;
			record.info = new GeOffer(buffer, true);
			record.name = Definitions.get(record.info.getItemId(), 2037276007).name;
			log.records.add(record);
		}
		instance = log;
	}

	/**
	 * Sorts by order, or by its reverse when ascending is false.
	 */
	void sortBy(Comparator order, boolean ascending, byte guard) {
		// Collections.sort is stable, so equal records keep their order.
		Collections.sort(this.records, ascending ? order : Collections.reverseOrder(order));
	}
}
