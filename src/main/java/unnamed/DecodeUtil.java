package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes client scripts and runs script events.
 *
 * Script format: local int count, local string count, int argument count, string argument count
 * (u16 each); instruction count (s32), then per instruction an opcode (u16) and its operand: a
 * string for PUSH_STRING, an s32 otherwise; last the switch tables: their count (u16), each a
 * case count (u16) and that many (value, jump) s32 pairs.
 *
 * Opcodes below 100 are the interpreter's own; the rest go to the op handlers of the client.
 * Besides the stack, local, jump, call and varp ops, the interpreter's own ops show values in an
 * interface: 21 pops an int and pushes it as text; 22 pops a component id and pushes its text (an
 * input field's typed text); 23 pops a string, then a component id, and sets that text; 24 pops a
 * flag, then a component id, and hides the component (1) or shows it (0). 25 pops two ints and
 * pushes their sum (a loop's counter steps with it).
 */
public class DecodeUtil {
	static final int PUSH_INT = 0;
	static final int PUSH_STRING = 1;
	static final int GET_VARP = 2;
	static final int SET_VARP = 3;
	static final int GET_INT_LOCAL = 4;
	static final int SET_INT_LOCAL = 5;
	static final int GET_STRING_LOCAL = 6;
	static final int SET_STRING_LOCAL = 7;
	static final int POP_INT = 8;
	static final int POP_STRING = 9;
	static final int JOIN_STRINGS = 10;
	static final int JUMP = 11;
	static final int IF_EQ = 12;
	static final int IF_NE = 13;
	static final int IF_LT = 14;
	static final int IF_GT = 15;
	static final int IF_LE = 16;
	static final int IF_GE = 17;
	static final int SWITCH = 18;
	static final int CALL = 19;
	static final int RETURN = 20;
	static final int TO_STRING = 21;
	static final int GET_TEXT = 22;
	static final int SET_TEXT = 23;
	static final int SET_HIDDEN = 24;
	static final int ADD = 25;

	@SuppressWarnings("unchecked")
	static ScriptContext decodeScript(byte[] data, int guard) {
		BitReader buffer = new BitReader(data);
		ScriptContext script = new ScriptContext();
		script.localIntCount = buffer.readUnsignedShort(0);
		script.localStringCount = buffer.readUnsignedShort(0);
		script.intArgumentCount = buffer.readUnsignedShort(0);
		script.stringArgumentCount = buffer.readUnsignedShort(0);
		int count = buffer.readInt(0);
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		// A PUSH_STRING leaves its int operand 0; every other op leaves its string operand null.
		for (int i = 0; i < count; i++) {
			int opcode = buffer.readUnsignedShort(0);
			script.opcodes[i] = opcode;
			if (opcode == PUSH_STRING) {
				script.stringOperands[i] = buffer.readString((byte) 0);
			} else {
				script.intOperands[i] = buffer.readInt(0);
			}
		}
		int tables = buffer.readUnsignedShort(0);
		script.switches = new Map[tables];
		for (int i = 0; i < tables; i++) {
			int cases = buffer.readUnsignedShort(0);
			Map<Integer, Integer> table = new HashMap<>();
			for (int j = 0; j < cases; j++) {
				int value = buffer.readInt(0);
				// Maps a case value to a relative jump; a repeated value keeps the last jump.
				table.put(value, buffer.readInt(0));
			}
			script.switches[i] = table;
		}
		return script;
	}

	/**
	 * Runs the event's handler: payload[0] is the script id, the rest its int and string
	 * arguments. A script that runs more than maxOps instructions is stopped; a failing script is
	 * reported and ends the event. warnOps is accepted for the callers' sake; nothing uses it.
	 */
	static void setLimits(UpdateMessage event, int maxOps, int warnOps, int guard) {
		Object[] args = event.payload;
		if (args == null || args.length == 0) {
			return;
		}
		// payload[0] must be an Integer; any other type throws here, before the try.
		int scriptId = (Integer) args[0];
		ComponentNode component = event.item instanceof ComponentNode ? (ComponentNode) event.item : null;
		// Set before the script runs so ops such as 3607 see the event's component; it stays set
		// afterwards.
		ScriptStates.currentComponent = component;
		DefaultState.node = component;
		try {
			ScriptContext script = CacheLoader2.loadCachedGroup(scriptId, 0);
			if (script == null) {
				throw new IllegalStateException("missing script " + scriptId);
			}
			int[] intLocals = new int[script.localIntCount];
			String[] stringLocals = new String[script.localStringCount];
			int ints = 0;
			int strings = 0;
			// Arguments fill the locals in order: the first int goes to int local 0, the first
			// string to string local 0. More arguments than locals throw and are reported.
			for (int i = 1; i < args.length; i++) {
				if (args[i] instanceof Integer) {
					intLocals[ints++] = (Integer) args[i];
				} else if (args[i] instanceof String) {
					stringLocals[strings++] = (String) args[i];
				}
			}
			run(script, intLocals, stringLocals, maxOps);
		} catch (RuntimeException e) {
			client.reportError("script " + scriptId, e);
		}
	}

	static void run(ScriptContext script, int[] intLocals, String[] stringLocals, int maxOps) {
		// Both stacks are emptied, so each event starts clean; called scripts share them.
		StackCounter.intStackSize = 0;
		ScriptStack.stringStackSize = 0;
		java.util.ArrayDeque<Object[]> frames = new java.util.ArrayDeque<>();
		// pc is raised before each fetch, so -1 starts at instruction 0.
		int pc = -1;
		int ops = 0;
		while (true) {
			// The count is not reset on CALL, so maxOps bounds the whole event with its callees.
			if (++ops > maxOps) {
				throw new RuntimeException("script ran over " + maxOps + " ops");
			}
			int opcode = script.opcodes[++pc];
			int operand = script.intOperands[pc];
			switch (opcode) {
				case PUSH_INT:
					pushInt(operand);
					break;
				case GET_VARP:
					pushInt(VarpValues.values[operand]);
					break;
				case SET_VARP:
					VarpValues.values[operand] = popInt();
					break;
				case PUSH_STRING:
					pushString(script.stringOperands[pc]);
					break;
				case JUMP:
					// Jumps count from the next instruction: a JUMP at 5 with operand 3 runs 9
					// next.
					pc += operand;
					break;
				case IF_NE:
				case IF_EQ:
				case IF_LT:
				case IF_GT:
				case IF_LE:
				case IF_GE: {
					// The right operand was pushed last, so it pops first.
					int right = popInt();
					int left = popInt();
					if (compare(opcode, left, right)) {
						pc += operand;
					}
					break;
				}
				case RETURN:
					// Returning from the outermost script ends the run.
					if (frames.isEmpty()) {
						return;
					}
					Object[] frame = frames.pop();
					script = (ScriptContext) frame[0];
					// The saved pc is the CALL's, so execution resumes after it.
					pc = (Integer) frame[1];
					intLocals = (int[]) frame[2];
					stringLocals = (String[]) frame[3];
					break;
				case GET_INT_LOCAL:
					pushInt(intLocals[operand]);
					break;
				case SET_INT_LOCAL:
					intLocals[operand] = popInt();
					break;
				case GET_STRING_LOCAL:
					pushString(stringLocals[operand]);
					break;
				case SET_STRING_LOCAL:
					stringLocals[operand] = popString();
					break;
				case JOIN_STRINGS: {
					// Drops operand strings from the stack; base is then the index of the first of
					// them, so they join in push order.
					ScriptStack.stringStackSize += 613264871 * operand;
					int base = ScriptStack.stringStackSize * 1771498025;
					StringBuilder joined = new StringBuilder();
					for (int i = 0; i < operand; i++) {
						joined.append(ScriptStack.stringStack[base + i]);
					}
					pushString(joined.toString());
					break;
				}
				case POP_INT:
					popInt();
					break;
				case POP_STRING:
					popString();
					break;
				case CALL: {
					ScriptContext callee = CacheLoader2.loadCachedGroup(operand, 0);
					if (callee == null) {
						throw new IllegalStateException("missing script " + operand);
					}
					int[] calleeInts = new int[callee.localIntCount];
					String[] calleeStrings = new String[callee.localStringCount];
					// Popped backwards, so the first argument is the one pushed first.
					for (int i = callee.intArgumentCount - 1; i >= 0; i--) {
						calleeInts[i] = popInt();
					}
					for (int i = callee.stringArgumentCount - 1; i >= 0; i--) {
						calleeStrings[i] = popString();
					}
					frames.push(new Object[] { script, pc, intLocals, stringLocals });
					script = callee;
					pc = -1;
					intLocals = calleeInts;
					stringLocals = calleeStrings;
					break;
				}
				case TO_STRING:
					pushString(String.valueOf(popInt()));
					break;
				case GET_TEXT: {
					ComponentNode node = ThreadUtil.getCachedEntry(InterfaceHolder.loader, popInt());
					// An input field yields its typed text, not the text from the file.
					pushString(node.depth * 1795407049 == ComponentStore.INPUT ? node.getBuffer(0).textBuffer.getText() : node.text);
					break;
				}
				case SET_TEXT: {
					// The text is on top; the component id was pushed before it.
					String text = popString();
					ComponentNode node = ThreadUtil.getCachedEntry(InterfaceHolder.loader, popInt());
					if (node.depth * 1795407049 == ComponentStore.INPUT) {
						node.getBuffer(0).setText(text);
					} else {
						node.text = text;
					}
					break;
				}
				case SET_HIDDEN: {
					// Any flag but 1 shows the component.
					boolean hidden = popInt() == 1;
					ThreadUtil.getCachedEntry(InterfaceHolder.loader, popInt()).hidden = hidden;
					break;
				}
				case ADD:
					pushInt(popInt() + popInt());
					break;
				case SWITCH: {
					// With no matching case, execution falls through to the next instruction.
					Integer jump = script.switches[operand].get(popInt());
					if (jump != null) {
						pc += jump;
					}
					break;
				}
				default:
					// dotted is true when the operand is 1; an op no handler takes throws.
					if (runHandler(opcode, script, operand == 1) != 1) {
						throw new IllegalStateException("script op " + opcode);
					}
			}
		}
	}

	static boolean compare(int opcode, int left, int right) {
		switch (opcode) {
			case IF_NE:
				return left != right;
			case IF_EQ:
				return left == right;
			case IF_LT:
				return left < right;
			case IF_GT:
				return left > right;
			case IF_LE:
				return left <= right;
			default:
				return left >= right;
		}
	}

	/**
	 * Hands an opcode to the handler of its range; 1 when handled, 2 when no handler takes it.
	 * Single ops that call a client method go in the switch: the friends panel's (3600 add a
	 * friend, 3601 remove one, 3602 add an ignore, 3603 remove one, 3604 join a friends chat; each
	 * pops the name; 3605 leave the friends chat; 3606 pops a list, 0 the friends, 1 the ignores, 2
	 * the friends chat, and pushes its names as text; 3607 makes the handler's component a
	 * listener, whose load handler runs again when the listeners are refreshed; 3608 steps a
	 * friend's rank and 3609 removes a member of the friends chat, each popping the name), the settings
	 * panel's (3200 music volume, pops 0 to 127; 3201 brightness, pops a step of 1 to 4 for 0.6 to
	 * 0.9; 3202 sound effects volume and 3203 area sounds volume, each pops 0 to 127; 3204 camera
	 * zoom, pops it; 3205 pops a setting, 0 to 4 in the order of the ops 3200 to 3204, and pushes
	 * its value for the panel to show), the exchange panel's (3927 pops an item id and pushes
	 * the item's name, from its definition as 3939 reads it) and the chat line's (5000 pops the
	 * line: one that starts with "::" is a command without them, any other a public chat message;
	 * an empty line sends nothing).
	 * Ranges of ops go to their handler method below it.
	 */
	static int runHandler(int opcode, ScriptContext script, boolean dotted) {
		switch (opcode) {
			case 3600:
				SocialManager.addIgnoreStatic2(TypeNode.sharedBrush, popString());
				return 1;
			case 3601:
				TypeNode.sharedBrush.addFriendChecked(popString(), 0);
				return 1;
			case 3602:
				SocialManager.addFriendFor(TypeNode.sharedBrush, popString());
				return 1;
			case 3603:
				SocialManager.addIgnoreStatic(TypeNode.sharedBrush, popString(), true, 0);
				return 1;
			case 3604:
				FriendsChat.sendJoin(popString());
				return 1;
			case 3605:
				FriendsChat.sendLeave();
				return 1;
			case 3606: {
				int list = popInt();
				// Any list other than 0 or 1 gives the friends chat; a missing list gives an empty
				// string.
				ChatListBase names = list == 0 ? TypeNode.sharedBrush.friends : list == 1 ? TypeNode.sharedBrush.ignores : CacheReset.rootWidget;
				pushString(names == null ? "" : names.namesText());
				return 1;
			}
			case 3607:
				if (!ListenerRegistry.listeners.contains(ScriptStates.currentComponent)) {
					ListenerRegistry.listeners.add(ScriptStates.currentComponent);
				}
				return 1;
			case 3608: {
				// The rank steps to the next, from 0 to 7 and round again.
				Buddy friend = (Buddy) TypeNode.sharedBrush.friends.findByName(popString());
				if (friend != null) {
					SocialManager.sendFriendMessage(friend.getName(), (friend.getLevel() + 1) % 8);
				}
				return 1;
			}
			case 3609: {
				// The member is named by its index in the channel filled from the friends chat.
				ChannelTarget chat = client.channels[ChannelTarget.FRIENDS_CHAT];
				NameKey name = new NameKey(popString(), NetworkSender.nameType);
				// Stays -1 when no member has the name; with duplicates the last match wins.
				int index = -1;
				for (int k = 0; chat != null && k < chat.getMemberCount(0); k++) {
					if (chat.members.get(k).username.equals(name)) {
						index = k;
					}
				}
				AsyncStreamWriter.sendWidgetPacket(ChannelTarget.FRIENDS_CHAT, index, true, 887288433);
				return 1;
			}
			case 3200:
				RenderSlot.setClampedLevel(popInt(), 0);
				return 1;
			case 3201:
				ClientHelper.refreshFrame(0.5 + popInt() / 10.0);
				return 1;
			case 3927:
				pushString(Definitions.get(popInt(), 2037276007).name);
				return 1;
			case 3202:
				SettingsHolder.preferences.setEffectsVolume(popInt(), 0);
				return 1;
			case 3203:
				SettingsHolder.preferences.setAreaVolume(popInt(), 0);
				return 1;
			case 3204:
				SettingsStore.setCameraZoomStatic(SettingsHolder.preferences, popInt(), -327873777);
				return 1;
			case 3205: {
				SettingsStore settings = SettingsHolder.preferences;
				int[] values = { Settings.audio.getMusicVolume(0), SettingsStore.getBrightnessStatic(settings, 0), settings.getEffectsVolume(0),
						settings.getAreaVolumeRaw((byte) 0), SettingsStore.getCameraZoomStatic2(settings, (short) 0) };
				// An index outside 0 to 4 throws.
				pushInt(values[popInt()]);
				return 1;
			}
			case 5000: {
				String line = popString();
				if (line.startsWith("::")) {
					// A bare "::" sends an empty command.
					CacheReset.sendPlayerCommand(line.substring(2), 1658772962);
				} else if (!line.isEmpty()) {
					Dispatcher.sendMessage(line, 0);
				}
				return 1;
			}
			default:
				break;
		}
		// Each range handler returns its own status; run throws for anything but 1.
		if (opcode >= 1800 && opcode <= 1802) {
			return FireEffect.handleScriptOp(opcode, script, !dotted, 0);
		}
		if (opcode >= 2500 && opcode <= 2505) {
			return Preferences2.runPrefCommand(opcode, script, dotted, (byte) 2);
		}
		if (opcode >= 2800 && opcode <= 2802) {
			return SeedProvider.executeScriptOp(opcode, script, dotted, -1377435102);
		}
		if (opcode >= 3500 && opcode <= 3502) {
			return PriorityComparator.runIntCommand(opcode, script, dotted, (byte) 0);
		}
		if (opcode >= 3900 && opcode <= 3999) {
			return PlayerUpdater.runPlayerScript(opcode, script, dotted, -1290327159);
		}
		if (opcode == 7108) {
			return EntryStore.updateFlags(opcode, script, dotted, 5921371);
		}
		// Every opcode not matched above goes to this last handler.
		return LoadWorker.getStatus(opcode, script, dotted, 0);
	}

	static void pushInt(int value) {
		// The size is stored encoded; the index is the new size minus one, the slot just above the
		// old top.
		ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = value;
	}

	static int popInt() {
		// The size is decoded after stepping down, so it indexes the old top.
		return ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
	}

	static void pushString(String value) {
		ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = value;
	}

	static String popString() {
		return ScriptStack.stringStack[(ScriptStack.stringStackSize += 613264871) * 1771498025];
	}
}
