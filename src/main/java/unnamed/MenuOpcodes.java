package unnamed;

/**
 * Menu opcodes that use a selected item or spell on a target: on an object (1, 2), an NPC (7, 8),
 * a player (14, 15), a ground item (16, 17) or a component (58).
 */
public class MenuOpcodes {
	static boolean isTargetOpcode(int opcode, int guard) {
		switch (opcode) {
			case 1:
			case 2:
			case 7:
			case 8:
			case 14:
			case 15:
			case 16:
			case 17:
			case 58:
				return true;
			default:
				return false;
		}
	}
}
