package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server stand-in's exchange for one player: the 8 offer slots, each sent after login as an
 * EXCHANGE_OFFER packet, a few history records sent as one EXCHANGE_HISTORY packet, and the trade
 * that the console's 'trade' line makes, which moves an open offer on and sends its slot again.
 * An offer is its flag byte (status in the low 3 bits: 0 empty, 2 trading, 5 finished; 8 = sell),
 * item, price each, quantity, quantity traded and coins spent. Also the exchange panel of the root
 * interface that shows them (panel).
 */
final class Exchange {

	static final int OFFER = 50, HISTORY = 51;
	/** The cache's scripts index, where the panel's scripts go. */
	static final int SCRIPTS = 14;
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

	/**
	 * The exchange panel (Content.EXCHANGE_PANEL, components 82-103, scripts 20-26): the offers in
	 * columns, a line a slot (slot, state, item, price each, traded of total; an empty slot says
	 * Empty and nothing else), a sort button for each order of the history, and the history in
	 * columns (item, quantity, price, world, owner, time since it finished). Script 20 writes the
	 * offers' columns and script 21 the history's, each the load and update handler of its first
	 * column, so that they are written again when an offer or the history comes in; scripts 22-26,
	 * the buttons', sort the history (by time newest first, by world, name, quantity or price
	 * lowest first) and call 21.
	 */
	static void panel(CacheBuilder cache) {
		final int offers = 20, history = 21;
		Object[][] empty = {{3910, ""}};
		// Each column: its header, its x and the code that pushes its line (local 0 the index).
		Object[][] offerColumns = {{"Slot", 8, new Object[] {4, 0, 0, 1, 25, 0, 21, 0}},
			{"State", 48, choose(new Object[][] {{3910, "Empty"}, {3912, "Finished"}, {3903, "Selling"}}, 1, "Buying")},
			{"Item", 136, choose(empty, 4, 0, 3904, 0, 3927, 0)}, {"Price", 256, choose(empty, 4, 0, 3905, 0, 21, 0, 1, " gp", 10, 2)},
			{"Progress", 356, choose(empty, 4, 0, 3907, 0, 21, 0, 1, " of ", 4, 0, 3906, 0, 21, 0, 10, 3)}};
		Object[][] historyColumns = {{"Item", 8, new Object[] {4, 0, 3921, 0}}, {"Quantity", 128, new Object[] {4, 0, 3924, 0, 21, 0}},
			{"Price", 208, new Object[] {4, 0, 3925, 0, 21, 0, 1, " gp", 10, 2}}, {"World", 298, new Object[] {4, 0, 3920, 0, 21, 0}},
			{"Owner", 358, new Object[] {4, 0, 3922, 0}}, {"Finished ago", 468, new Object[] {4, 0, 3923, 0}}};
		columns(cache, offers, 82, 28, 150, offerColumns, new Object[] {0, 8});
		columns(cache, history, 98, 216, 230, historyColumns, new Object[] {3919, 0});
		Content.component(cache, 87, false, 3, Content.EXCHANGE_PANEL, 8, 188, 120, 16, -1, "History, sort by:", "", null, 0xffb040, 2, null, null, null,
			null);
		String[] orders = {"Time", "World", "Name", "Quantity", "Price"};
		// Each sort op after its flags: 1 ascending (time: 0, the newest first); the name's then 0, not descending.
		int[][] sorts = {{0, 3914}, {1, 3915}, {1, 0, 3916}, {1, 3917}, {1, 3918}};
		for (int k = 0; k < orders.length; k++) {
			Content.component(cache, 88 + 2 * k, false, 1, Content.EXCHANGE_PANEL, 136 + 76 * k, 184, 72, 20, -1, "", orders[k], new String[] {"Sort"},
				0x5a4a30, 0, null, null, new Object[] {22 + k}, null);
			Content.component(cache, 89 + 2 * k, false, 3, 88 + 2 * k, 4, 2, 64, 16, -1, orders[k], "", null, 0xffffff, 1, null, null, null, null);
			List<Object> sort = new ArrayList<>();
			for (int flag = 0; flag < sorts[k].length - 1; flag++) {
				sort.addAll(List.of(0, sorts[k][flag]));
			}
			sort.addAll(List.of(sorts[k][sorts[k].length - 1], 0, 19, history, 20, 0));
			cache.put(SCRIPTS, 22 + k, null, 0, null, Content.script(1, sort.toArray()));
		}
	}

	/**
	 * Text components of the panel from the first id on, one a column, each as wide as the space
	 * to the next, and the script that writes them, the load handler of the first, which makes it
	 * a listener (op 3607: the handler runs again when an offer or the history comes in): a loop a
	 * column, over the indices below the count that count's code pushes.
	 */
	static void columns(CacheBuilder cache, int script, int first, int y, int height, Object[][] columns, Object[] count) {
		List<Object> code = new ArrayList<>(List.of(3607, 0));
		for (int k = 0; k < columns.length; k++) {
			int x = (Integer) columns[k][1];
			int width = (k + 1 < columns.length ? (Integer) columns[k + 1][1] : 576) - x;
			Object[] handler = k == 0 ? new Object[] {script} : null;
			Content.component(cache, first + k, false, 3, Content.EXCHANGE_PANEL, x, y, width, height, -1, "", "", null, 0xffffff, 1, null, handler,
				null, null);
			column(code, Content.ROOT << 16 | first + k, (String) columns[k][0], count, (Object[]) columns[k][2]);
		}
		code.addAll(List.of(20, 0));
		cache.put(SCRIPTS, script, null, 0, null, Content.script(1, code.toArray()));
	}

	/**
	 * Code that pushes a line's text: the text of the first test (an op that pops the index, local
	 * 0, and pushes 1 or 0) that pushes 1, else what the code otherwise pushes.
	 */
	static Object[] choose(Object[][] tests, Object... otherwise) {
		List<Object> code = new ArrayList<>();
		for (int k = 0; k < tests.length; k++) {
			// Past the next two when the test pushes 0, else the text and a jump past the rest.
			code.addAll(List.of(4, 0, tests[k][0], 0, 0, 0, 12, 2, 1, tests[k][1], 11, 6 * (tests.length - k - 1) + otherwise.length / 2));
		}
		code.addAll(Arrays.asList(otherwise));
		return code.toArray();
	}

	/**
	 * Adds to code a loop that sets the component's text to the header (in the title colour) and a
	 * line for each index (local 0) from 0 while it is below the count that count's code pushes,
	 * whose text line's code pushes.
	 */
	static void column(List<Object> code, int component, String header, Object[] count, Object[] line) {
		int counted = count.length / 2, lines = line.length / 2;
		code.addAll(List.of(0, component, 1, "<col=ffb040>" + header + "</col>", 0, 0, 5, 0, 4, 0));
		code.addAll(Arrays.asList(count));
		// Past the loop once the index reaches the count; else the line under the text so far.
		code.addAll(List.of(17, 7 + lines, 1, "<br>"));
		code.addAll(Arrays.asList(line));
		code.addAll(List.of(10, 3, 4, 0, 0, 1, 25, 0, 5, 0, 11, -(9 + counted + lines), 23, 0));
	}
}
