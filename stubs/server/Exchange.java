package server;

import java.io.IOException;

/**
 * The server stand-in's exchange for one player: the 8 offer slots, each sent after login as an
 * EXCHANGE_OFFER packet, a few history records sent as one EXCHANGE_HISTORY packet, and the trade
 * that the console's 'trade' line makes, which moves an open offer on and sends its slot again.
 * An offer is its flag byte (status in the low 3 bits: 0 empty, 2 trading, 5 finished; 8 = sell),
 * item, price each, quantity, quantity traded and coins spent.
 */
final class Exchange {

	static final int OFFER = 50, HISTORY = 51;
	static final int FLAGS = 0, ITEM = 1, PRICE = 2, TOTAL = 3, SOLD = 4, SPENT = 5;

	/** The slots: buying 100 bread, selling 5 gems, buying 20 rope, 1 axe sold, four empty. */
	final int[][] slots = {{2, 2, 12, 100, 40, 480}, {8 | 2, 5, 1500, 5, 0, 0}, {2, 3, 25, 20, 0, 0},
		{8 | 5, 4, 300, 1, 1, 300}, new int[6], new int[6], new int[6], new int[6]};

	/** The history: world, owner, seconds since it finished, and the finished offer. */
	static final Object[][] HISTORY_RECORDS = {{2, "Dora", 3725, new int[] {8 | 5, 3, 25, 10, 10, 250}},
		{3, "Eli", 90, new int[] {5, 4, 300, 4, 4, 1200}}, {1, "Finn", 600, new int[] {5, 5, 1500, 2, 2, 3000}}};

	/** After login: every slot, then the history. */
	void login(GameServer.Session session) throws IOException {
		for (int slot = 0; slot < slots.length; slot++) {
			session.send(OFFER, offer(new CacheBuilder.Buf().u8(slot), slots[slot]).toByteArray());
		}
		CacheBuilder.Buf history = new CacheBuilder.Buf().u8(HISTORY_RECORDS.length);
		for (Object[] record : HISTORY_RECORDS) {
			history.u16((Integer) record[0]).str((String) record[1]).i32((Integer) record[2]);
			// no optional value after the offer
			offer(history, (int[]) record[3]).u8(0);
		}
		session.send(HISTORY, history.toByteArray());
	}

	static CacheBuilder.Buf offer(CacheBuilder.Buf out, int[] offer) {
		return out.u8(offer[FLAGS]).u16(offer[ITEM]).i32(offer[PRICE]).i32(offer[TOTAL]).i32(offer[SOLD]).i32(offer[SPENT]);
	}

	/**
	 * Trades up to count items of the open offer in the slot (the coins spent grow by the price of
	 * each); once all are traded the offer is finished. Sends the slot and prints what it did.
	 */
	void trade(GameServer.Session session, int slot, int count) {
		int[] offer = slots[slot];
		if ((offer[FLAGS] & 7) != 2) {
			System.out.println(session.name + ": slot " + slot + " has no open offer");
			return;
		}
		int traded = Math.min(count, offer[TOTAL] - offer[SOLD]);
		offer[SOLD] += traded;
		offer[SPENT] += traded * offer[PRICE];
		if (offer[SOLD] == offer[TOTAL]) {
			offer[FLAGS] = offer[FLAGS] & 8 | 5;
		}
		try {
			session.send(OFFER, offer(new CacheBuilder.Buf().u8(slot), offer).toByteArray());
			System.out.println(session.name + ": slot " + slot + " traded " + offer[SOLD] + " of " + offer[TOTAL]);
		} catch (IOException e) {
			System.out.println(session.name + ": " + e);
		}
	}
}
