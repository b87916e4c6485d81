package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The exchange packets through the packet dispatch, read back by the exchange script ops. */
class ExchangeTest {

	static final int CHECK = -1290327159;

	/** Runs the op on the int arguments and returns the int it pushes. */
	static int op(int opcode, int... args) {
		// The stack is emptied so the op sees only these arguments. Each op run must return 1.
		StackCounter.intStackSize = 0;
		for (int arg : args) {
			DecodeUtil.pushInt(arg);
		}
		assertEquals(1, PlayerUpdater.runPlayerScript(opcode, null, false, CHECK));
		return DecodeUtil.popInt();
	}

	/** Runs the op on a record index and returns the text it pushes. */
	static String text(int opcode, int index) {
		ScriptStack.stringStackSize = 0;
		StackCounter.intStackSize = 0;
		DecodeUtil.pushInt(index);
		assertEquals(1, PlayerUpdater.runPlayerScript(opcode, null, false, CHECK));
		// The string stack was emptied, so the pushed text is its first entry.
		return ScriptStack.stringStack[0];
	}

	static void offer(DataOutputStream out, int flags, int item, int price, int total, int sold, int spent) throws IOException {
		// Flags byte (state in the low bits, 8 for selling), item short, then price, total, sold
		// and spent as ints: 19 bytes.
		out.writeByte(flags);
		out.writeShort(item);
		out.writeInt(price);
		out.writeInt(total);
		out.writeInt(sold);
		out.writeInt(spent);
	}

	static void handle(int opcode, ByteArrayOutputStream payload) throws IOException {
		GameConnection.handle(opcode, new PacketReader(payload.toByteArray()), payload.size());
	}

	/** The ops that the exchange panel leaves out: the amount spent and each state's test. */
	@Test
	void anOfferPacketFillsItsSlotForTheOps() throws IOException {
		// 3908 reads the amount spent (180). 3910 is 1 only for an empty slot (see slot 5 below),
		// and 3912 is 1 for status 5.
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(payload);
		// Slot 6: selling (8) 20 of item 7 at 15, finished (status 5) with 12 sold for 180.
		out.writeByte(6);
		offer(out, 8 | 5, 7, 15, 20, 12, 180);
		handle(GameConnection.EXCHANGE_OFFER, payload);

		int[][] expected = { { 3908, 180 }, { 3910, 0 }, { 3911, 0 }, { 3912, 1 }, { 3913, 0 } };
		for (int[] read : expected) {
			assertEquals(read[1], op(read[0], 6), "op " + read[0]);
		}
		// A slot that no packet filled is an empty offer.
		assertEquals(1, op(3910, 5));
	}

	/** The sorts in the directions that the exchange panel's buttons leave out. */
	@Test
	void theHistoryIsBuiltFromItsPacketAndSortedByEachOrder() throws IOException {
		String[] names = { "Rope", "Axe", "Gem" };
		for (int k = 0; k < names.length; k++) {
			EventType item = new EventType();
			item.name = names[k];
			// Items 7, 8 and 9 are named Rope, Axe and Gem.
			EventType.current.put(item, 7 + k);
		}
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(payload);
		// World, owner, seconds since it finished, then the offer with no optional value.
		Object[][] records = { { 2, "Dora", 3725, 7, 10, 25 }, { 3, "Eli", 90, 8, 4, 300 }, { 1, "Finn", 600, 9, 2, 1500 } };
		// The records hold world, owner, seconds, item, quantity and price.
		out.writeByte(records.length);
		for (Object[] record : records) {
			out.writeShort((Integer) record[0]);
			// writeBytes writes the low byte of each char, which is enough for these ASCII names;
			// the 0 after ends the string.
			out.writeBytes((String) record[1]);
			out.writeByte(0);
			out.writeInt((Integer) record[2]);
			// The quantity goes in as both total and sold, a fully sold offer; the amount spent is
			// 0.
			offer(out, 5, (Integer) record[3], (Integer) record[5], (Integer) record[4], (Integer) record[4], 0);
			out.writeByte(0);
		}
		handle(GameConnection.EXCHANGE_HISTORY, payload);

		// Each sort op and its flag (1 ascending, 0 descending), then the owners in order: the oldest
		// first, then descending by world, by item name (3916's second flag: Z to A), quantity, price.
		Object[][] orders = { { new int[] { 3914, 1 }, "Dora", "Finn", "Eli" }, { new int[] { 3915, 0 }, "Eli", "Dora", "Finn" },
				{ new int[] { 3916, 1, 1 }, "Dora", "Finn", "Eli" }, { new int[] { 3917, 0 }, "Dora", "Eli", "Finn" },
				{ new int[] { 3918, 0 }, "Finn", "Eli", "Dora" } };
		// Worked out from the records: oldest first is 3725, 600, 90 (Dora, Finn, Eli); world
		// descending is 3, 2, 1 (Eli, Dora, Finn); names Z to A are Rope, Gem, Axe (Dora, Finn,
		// Eli); quantity descending is 10, 4, 2 (Dora, Eli, Finn); price descending is 1500, 300,
		// 25 (Finn, Eli, Dora).
		for (Object[] order : orders) {
			int[] sort = (int[]) order[0];
			StackCounter.intStackSize = 0;
			for (int k = 1; k < sort.length; k++) {
				DecodeUtil.pushInt(sort[k]);
			}
			PlayerUpdater.runPlayerScript(sort[0], null, false, CHECK);
			for (int index = 0; index < 3; index++) {
				// Op 3922 pushes the owner of the record at that index.
				assertEquals(order[index + 1], text(3922, index), "op " + sort[0] + " flag " + sort[1]);
			}
		}
	}
}
