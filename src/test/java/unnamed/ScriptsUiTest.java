/*
 * Tests the script interpreter through events posted to the Dispatcher, the component ops, how
 * unknown ops, the op limit and failed loads stop a script, and the menu store's capacity and
 * submenu closing. cacheScript puts a ScriptContext into the static cache under an id. runEvent
 * then posts an UpdateMessage whose first entry is that id and flushes the dispatcher so the
 * script runs. VarpValues.values and ScriptStack are shared statics, so each test sets up the
 * varps it reads.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import net.runelite.api.MenuAction;
import org.junit.jupiter.api.Test;

class ScriptsUiTest {

	// Caches a script under id so a posted event finds it as if it had been read from the archive.
	static void cacheScript(int id, int[] opcodes, int[] operands) {
		ScriptContext script = new ScriptContext();
		script.opcodes = opcodes;
		script.intOperands = operands;
		// There is one null string operand per instruction, so the operand arrays line up with the
		// opcodes.
		script.stringOperands = new String[opcodes.length];
		ScriptContext.cache.put(script, id);
	}

	static void runEvent(int scriptId, ComponentNode component) {
		UpdateMessage event = new UpdateMessage();
		event.setComponent(component, 0);
		event.setEntries(new Object[] { scriptId }, 0);
		// post only queues the event and flush runs the queue. The failing-load test relies on
		// this by posting without a flush.
		Dispatcher.getInstance(0).post(event);
		Dispatcher.instance.flush();
	}

	@Test
	void postedEventRunsItsScriptWithBranchesAndVarps() {
		// A fresh array makes index 3 exist and start at 0.
		VarpValues.values = new int[4];
		// 1 < 2, so the branch skips the push of 5 and 9 is stored in varp 3.
		cacheScript(9001, new int[] { 0, 0, 14, 0, 11, 0, 3, 20 }, new int[] { 1, 2, 2, 5, 1, 9, 3, 0 });
		runEvent(9001, null);
		assertEquals(9, VarpValues.values[3]);
	}

	@Test
	void componentOpsReadTheEventsComponent() {
		ComponentNode component = new ComponentNode();
		component.actions = new String[] { "Use", "Drop" };
		component.opName = "Bucket";
		// Op 1801 pops a one-based action index; 1802 pushes the op name.
		cacheScript(9002, new int[] { 0, 1801, 1802, 20 }, new int[] { 2, 0, 0, 0 });
		runEvent(9002, component);
		// Both strings stay on the string stack once the script ends, with "Drop" (action 2 of the
		// one-based index) below the op name.
		assertEquals(2, ScriptStack.stringStackSize * 1771498025);
		assertEquals("Drop", ScriptStack.stringStack[0]);
		assertEquals("Bucket", ScriptStack.stringStack[1]);
	}

	@Test
	void unknownOpStopsTheScriptBeforeLaterInstructions() {
		VarpValues.values = new int[1];
		// Push 4 and store it in varp 0, then hit the unknown op 99. The push of 8 and the second
		// store never run.
		cacheScript(9003, new int[] { 0, 3, 99, 0, 3, 20 }, new int[] { 4, 0, 0, 8, 0, 0 });
		// The script runs directly, with no int or string arguments and a limit of 100 ops.
		assertThrows(RuntimeException.class, () -> DecodeUtil.run((ScriptContext) ScriptContext.cache.get(9003), new int[0], new String[0], 100));
		assertEquals(4, VarpValues.values[0]);
	}

	@Test
	void scriptOverTheOpLimitIsStopped() {
		// An endless jump back to itself.
		cacheScript(9004, new int[] { 11 }, new int[] { -1 });
		// Each jump counts as an op, so the loop passes the limit of 1000 and throws.
		assertThrows(RuntimeException.class, () -> DecodeUtil.run((ScriptContext) ScriptContext.cache.get(9004), new int[0], new String[0], 1000));
	}

	@Test
	void aScriptThatFailsToLoadIsReportedAndTheNextEventRunsWithoutItsComponent() {
		VarpValues.values = new int[1];
		UpdateMessage failing = new UpdateMessage();
		failing.setComponent(new ComponentNode(), 0);
		// Script 9005 is in no cache nor archive.
		failing.setEntries(new Object[] { 9005 }, 0);
		// This is queued without a flush, so it runs in the same flush as the next event, ahead of
		// it.
		Dispatcher.getInstance(0).post(failing);
		cacheScript(9006, new int[] { 0, 3, 20 }, new int[] { 7, 0, 0 });
		runEvent(9006, null);
		assertEquals(7, VarpValues.values[0]);
		// The failed load leaves no component behind for the event that follows it.
		assertNull(ScriptStates.currentComponent);
	}

	@Test
	void fullMenuRefusesAnotherEntry() {
		MenuEntryStore store = new MenuEntryStore(false);
		for (int i = 0; i < MenuEntryStore.MAX_ENTRIES; i++) {
			// Each insert below MAX_ENTRIES returns the index it was given, counting from 0.
			assertEquals(i, store.insertEntry("Walk here", "", MenuAction.WALK.getId(), 0, 0, 0, -1, false, -1, (byte) 0));
		}
		// A full store returns -1 instead of throwing.
		assertEquals(-1, store.insertEntry("Cancel", "", 1006, 0, 0, 0, -1, false, -1, (byte) 0));
	}

	@Test
	void closingAMenuClosesTheSubmenusOpenBelowIt() {
		MenuEntryStore parent = new MenuEntryStore(false);
		MenuEntryStore sub = new MenuEntryStore(false);
		parent.subMenus[0] = sub;
		sub.subMenus[1] = new MenuEntryStore(false);
		// The parent records its submenu as open at slot 0, and sub records its own child open at
		// slot 1.
		parent.openIndex = 0 * -1574976539;
		sub.openIndex = 1 * -1574976539;
		// Closing the parent walks down into the open submenu, so both show -1.
		MenuEntryStore.closeOpen(parent, (byte) 0);
		assertEquals(-1, parent.openIndex * -1882668563);
		assertEquals(-1, sub.openIndex * -1882668563);
	}
}
