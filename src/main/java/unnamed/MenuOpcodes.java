package unnamed;

import net.runelite.api.MenuAction;

/**
 * Menu opcodes (the MenuAction table) that use a selected item or spell on a target: an object, a
 * ground item, an NPC, a player or a component.
 */
public class MenuOpcodes {
	/**
	 * True only for the nine use-on and target-on opcodes; every other opcode gives false, and
	 * guard is not read.
	 */
	static boolean isTargetOpcode(int opcode, int guard) {
		switch (MenuAction.of(opcode)) {
			case ITEM_USE_ON_GAME_OBJECT:
			case WIDGET_TARGET_ON_GAME_OBJECT:
			case ITEM_USE_ON_GROUND_ITEM:
			case WIDGET_TARGET_ON_GROUND_ITEM:
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case WIDGET_TARGET_ON_WIDGET:
				return true;
			default:
				return false;
		}
	}
}
