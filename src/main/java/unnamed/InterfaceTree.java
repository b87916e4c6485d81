package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MenuAction;

/**
 * The interface open in game: the root interface group, opened when the client is in state 30
 * (its components' load handlers are posted then), drawn each frame over the game view, each
 * component type by its drawer (see ComponentStore for the types). A click into an input field
 * gives it the keyboard focus. A component's ops go into the menu as component ops (the host's
 * MenuAction.CC_OP: the identifier is the op number from 1, param1 the component's packed id), and
 * the chosen one posts the component's op handler. A world-map component draws the client's world
 * map and takes the wheel, drags and clicks over it.
 */
public class InterfaceTree {

	/**
	 * The root interface group: 149, whose component 0 is the inventory, the component id
	 * 9764864 (149 << 16) that MenuEntryImpl reads as the inventory's.
	 */
	static final int ROOT = 149;

	static boolean open;

	/** Opens the root in state 30 and takes the clicks on it; leaving the state closes it. */
	static void tick() {
		// Any state but 30 closes the root, so entering state 30 again reopens it and posts the
		// load handlers again.
		if (client.gameState * 1412765109 != 30) {
			open = false;
			return;
		}
		if (!open) {
			// The tick that opens the root handles no focus or clicks. Input starts on the next
			// tick.
			open();
			return;
		}
		ComponentNode focus = client.keyboard.getFocus(0);
		if (focus != null) {
			focus.getBuffer(0).tick((byte) 2);
		}
		// Only an input field takes focus from a click. A click anywhere else leaves the focus as
		// it is.
		if (InputState.click != 0) {
			ComponentNode clicked = componentAt(InputState.clickX, InputState.clickY, false);
			if (clicked != null && clicked.depth * 1795407049 == ComponentStore.INPUT) {
				client.keyboard.setFocus(clicked);
			}
		}
	}

	/**
	 * Opens the root once its group is in: the compass and hint arrow take their pictures, the
	 * login's field gives up the keyboard, each input field takes its font, and each load handler
	 * is posted.
	 */
	static void open() {
		// Retried on each tick until the group is loaded. open stays false meanwhile.
		if (!InterfaceHolder.loader.loadGroup(ROOT, (byte) 0)) {
			return;
		}
		open = true;
		GameView.loadSprites();
		// Clears any focus left over, so no field starts focused.
		client.keyboard.setFocus(null);
		for (ComponentNode node : InterfaceHolder.loader.components[ROOT]) {
			// Slots of the group can be empty, and null components are skipped.
			if (node == null) {
				continue;
			}
			if (node.depth * 1795407049 == ComponentStore.INPUT) {
				node.getBuffer(0).applyStyle(node.getFont());
			}
			if (node.onLoad != null) {
				post(node, node.onLoad);
			}
		}
	}

	static void post(ComponentNode node, Object[] handler) {
		UpdateMessage event = new UpdateMessage();
		event.setComponent(node, 0);
		event.setEntries(handler, 0);
		Dispatcher.getInstance(0).post(event);
	}

	/**
	 * The shown components of the root in drawing order (a parent before its children), each as
	 * {file, x, y} with its place on screen.
	 */
	static List<int[]> layout() {
		List<int[]> shown = new ArrayList<>();
		// -1 is the parent of top-level components, which are placed from the screen origin.
		addChildren(shown, -1, 0, 0);
		return shown;
	}

	static void addChildren(List<int[]> shown, int parent, int x, int y) {
		ComponentNode[] nodes = InterfaceHolder.loader.components[ROOT];
		for (int file = 0; file < nodes.length; file++) {
			ComponentNode node = nodes[file];
			int parentId = node == null ? -1 : node.parentId * 1399008907;
			// A parentId of -1 means top level. Otherwise its low 16 bits are the parent's file.
			// Children are reached only through shown parents, so a hidden component hides its
			// whole subtree.
			if (node != null && !node.hidden && (parentId == -1 ? -1 : parentId & 0xffff) == parent) {
				// Positions are relative to the parent. A child at 10, 5 under a parent placed at
				// 100, 50 is placed at 110, 55.
				int[] place = {file, x + node.x * 748626899, y + node.y * -1397075659};
				shown.add(place);
				addChildren(shown, file, place[1], place[2]);
			}
		}
	}

	/** The topmost shown component under the point (with ops, when ops is set), or null. */
	static ComponentNode componentAt(int x, int y, boolean ops) {
		if (!open) {
			return null;
		}
		List<int[]> shown = layout();
		// Walks backwards because later entries are drawn on top.
		for (int k = shown.size() - 1; k >= 0; k--) {
			int[] place = shown.get(k);
			ComponentNode node = InterfaceHolder.loader.components[ROOT][place[0]];
			if (x >= place[1] && y >= place[2] && x < place[1] + node.width * 469894397 && y < place[2] + node.height * 1156037777
					&& (!ops || node.actions != null)) {
				return node;
			}
		}
		return null;
	}

	/** Where the left button, pressed on the world map, was at the last tick; -1 while it is not dragging the map. */
	static int dragX = -1;
	static int dragY;

	/**
	 * The world map's input for one tick: a drag begun on the map moves it while the left button
	 * is held; over the shown world-map component the wheel's notches zoom it and a left click
	 * finds the locations there, each told as a game message. True while the map takes the mouse.
	 */
	static boolean worldMapInput(int notches) {
		WorldMap map = ClientCaches.worldMap;
		// Releasing the left button ends any drag.
		if (InputState.button != 1) {
			dragX = -1;
		} else if (dragX != -1) {
			// The anchor moves only by what drag returns, so any movement drag did not take stays
			// pending for the next tick.
			int[] moved = map.drag(InputState.x - dragX, InputState.y - dragY);
			dragX += moved[0];
			dragY += moved[1];
		}
		ComponentNode node = componentAt(InputState.x, InputState.y, false);
		if (node == null || node.depth * 1795407049 != ComponentStore.WORLD_MAP) {
			// Away from the map, a drag already under way keeps the mouse.
			return dragX != -1;
		}
		int width = node.width * 469894397;
		if (notches != 0) {
			map.zoomBy(notches, width);
		}
		if (InputState.click == 1) {
			// Finds where this component is drawn by its file, the low 16 bits of itemId.
			int[] place = layout().stream().filter(shown -> shown[0] == (node.itemId * -852378921 & 0xffff)).findFirst().get();
			// A left click on the map also starts a drag from the click point.
			dragX = InputState.clickX;
			dragY = InputState.clickY;
			for (Object found : map.click(place[1], place[2], width, node.height * 1156037777, dragX, dragY)) {
				MapLocation location = (MapLocation) found;
				ChatMessages.addGameMessage(Strings.mapLocationText + location.getKey(0) + " at " + location.box.x * 1526442279 + ", " + location.box.y * 1470369101, 0);
			}
		}
		// True whenever the mouse is over the map, even with no wheel or click.
		return true;
	}

	/** Draws the open root over what the frame holds. */
	static void draw() {
		if (!open) {
			return;
		}
		for (int[] place : layout()) {
			draw(InterfaceHolder.loader.components[ROOT][place[0]], place[1], place[2]);
		}
	}

	static void draw(ComponentNode node, int x, int y) {
		int width = node.width * 469894397;
		int height = node.height * 1156037777;
		switch (node.depth * 1795407049) {
			case ComponentStore.BOX:
				Viewport.fillRectangle(x, y, width, height, node.color);
				break;
			case ComponentStore.SPRITE: {
				Sprite sprite = node.getSprite(InterfaceHolder.loader.sprites, false, 0);
				if (sprite != null) {
					Raster.draw(sprite, x, y);
				}
				break;
			}
			case ComponentStore.TEXT:
				node.getFont().drawText(node.text, x, y, width, height, node.color, 0, 256, 0, 0, 0);
				break;
			case ComponentStore.INPUT:
				drawInput(node, x, y, width, height);
				break;
			case ComponentStore.ITEMS:
				drawItems(node, x, y, width);
				break;
			case ComponentStore.MINIMAP:
				GameView.drawMinimap(node, x, y);
				break;
			case ComponentStore.COMPASS:
				Vector3.drawSprite(node, x, y, 0, -1443455720);
				break;
			case ComponentStore.MESSAGES:
				drawMessages(node, x, y, height);
				break;
			case ComponentStore.WORLD_MAP:
				ClientCaches.worldMap.draw(x, y, width, height, client.cycle * -1422845267);
				break;
			default:
				break;
		}
		// Resets the clip after every component, so one drawer's clip cannot cut into the next.
		Viewport.resetClip();
	}

	/**
	 * An input field: its text laid out by its RenderBuffer, drawn by LayoutBox in the
	 * component's colour, the selection white on blue and the caret while it blinks on.
	 */
	static void drawInput(ComponentNode node, int x, int y, int width, int height) {
		RenderBuffer buffer = node.getBuffer(0);
		LayoutBox box = new LayoutBox();
		box.setLayout(x, y, width, height, RenderBuffer.getContentXStatic(buffer, (byte) 0), buffer.getContentY(), buffer.getCaretPos(),
				buffer.getSelectionEnd((byte) 0), buffer.isCaretVisible(), 0);
		box.setInsets(node.color, -1, 0xffffff, 0x0000c0);
		box.drawLayout(RenderContext.of(buffer.textBuffer), new Target(buffer.textBuffer.style), -1242082824);
	}

	/** An item container: each item's icon (36 by 32) in rows of cells 42 by 36 that fill its width. */
	static void drawItems(ComponentNode node, int x, int y, int width) {
		if (node.children == null) {
			return;
		}
		// There is at least one column, so a component narrower than 42 still lays out. A width of
		// 130 gives 3 columns.
		int columns = Math.max(1, width / 42);
		for (int slot = 0; slot < node.children.length; slot++) {
			ComponentNode item = (ComponentNode) node.children[slot];
			Raster icon = HealthBarDefinition.renderHealthBarSprite(item.shownItemId, item.shownItemQuantity, 1, 0x302020, 2, false, 36, 32, 0);
			if (icon != null) {
				// Slot 7 with 3 columns goes to column 1, row 2, at offset (42, 72).
				Raster.draw(icon, x + slot % columns * 42, y + slot / columns * 36);
			}
		}
	}

	/** The message box: the newest messages of the MessageLog from its bottom up, as many as fit. */
	static void drawMessages(ComponentNode node, int x, int y, int height) {
		Font font = node.getFont();
		int line = 0;
		for (MessageLog message : MessageLog.messages) {
			// Each line sits one line height above the one before, starting 4 above the bottom.
			int baseline = y + height - 4 - line++ * font.lineHeight;
			// Stops at the first line whose top would cross the top edge of the box.
			if (baseline - font.baseline < y) {
				break;
			}
			// A null or empty sender prints no 'name: ' prefix.
			String sender = message.sender == null || message.sender.isEmpty() ? "" : message.sender + ": ";
			TextRenderer.drawText(font, (message.prefix == null ? "" : message.prefix) + sender + message.text, x + 4, baseline, node.color, 0);
		}
	}

	/**
	 * Adds the ops of the component under the mouse to the menu, the first op on top, its op name
	 * as the target.
	 */
	static void addMenuEntries(int mouseX, int mouseY) {
		ComponentNode node = componentAt(mouseX, mouseY, true);
		if (node == null) {
			return;
		}
		// Added from the last op down, so the first op ends up on top of the menu.
		for (int op = node.actions.length; op >= 1; op--) {
			// The identifier is the op number from 1, which is the op that runOp receives.
			RadialBlurRenderer.addMenuEntry(node.actions[op - 1], node.opName, MenuAction.CC_OP.getId(), op, -1, node.itemId * -852378921, -1, false, -1, 0);
		}
	}

	/** Runs a chosen component op: posts the component's op handler with the op number as its first int argument. */
	static void runOp(int op, int componentId) {
		ComponentNode node = ThreadUtil.getCachedEntry(InterfaceHolder.loader, componentId);
		if (node == null || node.onOp == null) {
			return;
		}
		// Copies the handler with op inserted after its first element, so {h, a, b} becomes {h,
		// op, a, b}.
		Object[] handler = new Object[node.onOp.length + 1];
		handler[0] = node.onOp[0];
		handler[1] = op;
		System.arraycopy(node.onOp, 1, handler, 2, node.onOp.length - 1);
		post(node, handler);
	}
}
