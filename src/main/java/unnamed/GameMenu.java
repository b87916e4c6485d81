package unnamed;

import java.util.Arrays;

import net.runelite.api.MenuAction;

/**
 * The game's one menu (client.menu): rebuilt each frame while it is closed from what lies on the
 * tile under the mouse, opened by a right click, and acted on by the chosen entry's opcode (the
 * MenuAction table). A left click acts on the top entry.
 */
public class GameMenu {

	/** The option types by option number (1 first) of a location, a ground item, an NPC and a player. */
	static final MenuAction[] LOC_OPTIONS = { MenuAction.GAME_OBJECT_FIRST_OPTION, MenuAction.GAME_OBJECT_SECOND_OPTION,
			MenuAction.GAME_OBJECT_THIRD_OPTION, MenuAction.GAME_OBJECT_FOURTH_OPTION, MenuAction.GAME_OBJECT_FIFTH_OPTION };
	static final MenuAction[] ITEM_OPTIONS = { MenuAction.GROUND_ITEM_FIRST_OPTION, MenuAction.GROUND_ITEM_SECOND_OPTION,
			MenuAction.GROUND_ITEM_THIRD_OPTION, MenuAction.GROUND_ITEM_FOURTH_OPTION, MenuAction.GROUND_ITEM_FIFTH_OPTION };
	static final MenuAction[] NPC_OPTIONS = { MenuAction.NPC_FIRST_OPTION, MenuAction.NPC_SECOND_OPTION, MenuAction.NPC_THIRD_OPTION,
			MenuAction.NPC_FOURTH_OPTION, MenuAction.NPC_FIFTH_OPTION };
	static final MenuAction[] PLAYER_OPTIONS = { MenuAction.PLAYER_FIRST_OPTION, MenuAction.PLAYER_SECOND_OPTION,
			MenuAction.PLAYER_THIRD_OPTION, MenuAction.PLAYER_FOURTH_OPTION, MenuAction.PLAYER_FIFTH_OPTION, MenuAction.PLAYER_SIXTH_OPTION,
			MenuAction.PLAYER_SEVENTH_OPTION, MenuAction.PLAYER_EIGHTH_OPTION };

	/**
	 * Empties the menu and fills it for the canvas point (mouseX, mouseY) and the scene tile (x, y)
	 * of the view under it: Cancel, the ops of the interface component there, and for a tile (x
	 * not -1) Walk here, then the options of its locations, items, NPCs and the other players,
	 * each thing's first option above its others. The last entry is the top one.
	 */
	static void build(WorldView2 view, int x, int y, int mouseX, int mouseY) {
		// Entries are appended and the last added is the top, so Cancel goes in first to end at
		// the bottom.
		client.menu.entryCount = 0;
		RadialBlurRenderer.addMenuEntry(Strings.cancelText, "", MenuAction.CANCEL.getId(), 0, 0, 0, -1, false, -1, 0);
		InterfaceTree.addMenuEntries(mouseX, mouseY);
		if (x == -1) {
			return;
		}
		RadialBlurRenderer.addMenuEntry(Strings.walkHereText, "", MenuAction.WALK.getId(), 0, x, y, -1, false, -1, 0);
		// The plane is stored scaled and is unscaled here before indexing.
		int plane = view.plane * -71765503;
		GroundTile tile = view.scene.tiles[plane][x][y];
		for (int i = 0; tile != null && i < tile.locations.length; i++) {
			MapManager location = tile.locations[i];
			if (location != null) {
				LocType loc = Kind.loadConfig(location.id, (byte) 0);
				// A location's entries carry its min tile, so its packet names the tile where the
				// location starts.
				addOptions(loc.options, loc.name, LOC_OPTIONS, location.id, location.minX, location.minY);
			}
		}
		if (view.tileEntities[plane][x][y] != null) {
			for (Object node : view.tileEntities[plane][x][y]) {
				int id = ((GroundItem) node).id * -1278167567;
				EventType item = ItemDefinitionLoader.load(id, 0);
				addOptions(item.groundOptions, item.name, ITEM_OPTIONS, id, x, y);
			}
		}
		for (Object node : view.npcs) {
			PlayerState npc = (PlayerState) node;
			// A fine position >> 7 is its tile (128 fine units a tile): fine 1600 is tile 12.
			if (npc.definition != null && npc.x * 303437413 >> 7 == x && npc.y * -1160761169 >> 7 == y) {
				// NPC and player entries carry only the index, with no tile.
				addOptions(npc.definition.options, npc.definition.name, NPC_OPTIONS, npc.index * -1651928137, 0, 0);
			}
		}
		for (Object node : view.players) {
			Entity player = (Entity) node;
			// The local player is left out, so there are no options on oneself.
			if (player != LocalPlayerHolder.localPlayer && player.fineX * 303437413 >> 7 == x && player.fineY * -1160761169 >> 7 == y) {
				String name = player.nameKey == null ? "" : player.nameKey.rawName;
				addOptions(player.owner.actions, name, PLAYER_OPTIONS, player.playerIndex * -1651928137, 0, 0);
			}
		}
	}

	/** Adds a thing's options, the last first so that its first option ends up on top. */
	static void addOptions(String[] options, String target, MenuAction[] types, int identifier, int param0, int param1) {
		// Only options that have a type are added, and null options are skipped. For [Talk, null,
		// Trade], Trade goes in first and Talk ends on top.
		for (int k = Math.min(options.length, types.length) - 1; k >= 0; k--) {
			if (options[k] != null) {
				RadialBlurRenderer.addMenuEntry(options[k], target, types[k].getId(), identifier, param0, param1, -1, false, -1, 0);
			}
		}
	}

	/** Opens the menu centred on x below the point, kept inside the width by height canvas. */
	static void open(int x, int y, int width, int height) {
		MenuEntryStore menu = client.menu;
		// The first place only sets the menu's size; the second moves it to its clamped spot.
		menu.place(x, y);
		int w = menu.width * -46345949;
		int h = menu.height * 758988865;
		// Example: x 700, width 120, canvas 765 gives min(640, 645) = 640. The 0 clamp comes last,
		// so a menu wider than the canvas sits at the left edge.
		menu.place(Math.max(0, Math.min(x - w / 2, width - w)), Math.max(0, Math.min(y, height - h)));
		client.menuOpen = true;
	}

	/** A click while the menu is open: the entry under it is chosen; any click closes the menu. */
	static void click(int x, int y) {
		MenuEntryStore menu = client.menu;
		// The menu is closed before choosing, so a click off every entry still closes it.
		client.menuOpen = false;
		int index = menu.indexAt(x, y, 0);
		if (index != -1) {
			choose(menu, index);
		}
	}

	/**
	 * Acts on entry index by its opcode: a host-made entry calls its consumer, walking sends the
	 * walk packet, a component op runs the component's op handler, an option sends its packet;
	 * Cancel does nothing.
	 */
	static void choose(MenuEntryStore menu, int index) {
		MenuEntryImpl host = menu.hostEntries[index];
		if (host != null && host.onClick() != null) {
			host.onClick().accept(host);
			return;
		}
		// Flags of 2000 or more act as the same type less 2000: 2003 acts as 3.
		int type = menu.flags[index] >= 2000 ? menu.flags[index] - 2000 : menu.flags[index];
		MenuAction action = MenuAction.of(type);
		int identifier = menu.identifiers[index];
		int x = menu.param0s[index];
		int y = menu.param1s[index];
		switch (action) {
			case WALK:
				Transform.sendPlayerPacket(x, y, 0, 0, 0);
				break;
			case CC_OP:
				InterfaceTree.runOp(identifier, y);
				break;
			default:
				sendOption(action, identifier, x, y);
				break;
		}
	}

	/**
	 * The packet of an option on a location, a ground item, an NPC or a player (nothing for any
	 * other type): the option number (1 first), the id (location, item) or index (NPC, player) as 2
	 * bytes, and for a location or an item its tile's world x and y, 2 bytes each.
	 */
	static void sendOption(MenuAction action, int identifier, int x, int y) {
		MenuAction[][] kinds = { LOC_OPTIONS, ITEM_OPTIONS, NPC_OPTIONS, PLAYER_OPTIONS };
		NativeBridge[] types = { NativeBridge.OP_LOC, NativeBridge.OP_OBJ, NativeBridge.OP_NPC, NativeBridge.OP_PLAYER };
		for (int kind = 0; kind < kinds.length; kind++) {
			// The position in the table is the option number less one. An action lies in at most
			// one table, so at most one packet goes out.
			int option = Arrays.asList(kinds[kind]).indexOf(action);
			if (option != -1) {
				RecyclableNode packet = RecyclableNode.acquireFrom(types[kind], client.connection.cipher);
				packet.buffer.writeByte(option + 1, (byte) 0);
				packet.buffer.writeShort(identifier, 0);
				if (kind < 2) {
					// A scene tile plus the view's base gives the world tile.
					packet.buffer.writeShort(x + WorldViewHolder.topLevel.baseX * -1803587969, 0);
					packet.buffer.writeShort(y + WorldViewHolder.topLevel.baseY * 1957453421, 0);
				}
				PacketSender.send(client.connection, packet, (short) 0);
			}
		}
	}
}
