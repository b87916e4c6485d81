// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

// Menu entry types by the opcode the client stores for them: the client's one opcode table. The
// numbers follow the groups that SocialManager.checkAccess tests: objects 1 to 6 and 1001, ground
// items 14, 15 and 44 to 51, NPCs 16 to 22, walk 1003; the players are 23 to 32
// (ExceptionWrapper.isPlayerOpcode). In each group the first two use an item or a spell on the
// target. All stay below 2000, since the client adds 2000 to mark an entry deprioritized.
public enum MenuAction
{
	ITEM_USE_ON_GAME_OBJECT(1),
	WIDGET_TARGET_ON_GAME_OBJECT(2),
	GAME_OBJECT_FIRST_OPTION(3),
	GAME_OBJECT_SECOND_OPTION(4),
	GAME_OBJECT_THIRD_OPTION(5),
	GAME_OBJECT_FOURTH_OPTION(6),
	GAME_OBJECT_FIFTH_OPTION(1001),
	ITEM_USE_ON_GROUND_ITEM(14),
	WIDGET_TARGET_ON_GROUND_ITEM(15),
	GROUND_ITEM_FIRST_OPTION(44),
	GROUND_ITEM_SECOND_OPTION(45),
	GROUND_ITEM_THIRD_OPTION(46),
	GROUND_ITEM_FOURTH_OPTION(47),
	GROUND_ITEM_FIFTH_OPTION(48),
	ITEM_USE_ON_NPC(16),
	WIDGET_TARGET_ON_NPC(17),
	NPC_FIRST_OPTION(18),
	NPC_SECOND_OPTION(19),
	NPC_THIRD_OPTION(20),
	NPC_FOURTH_OPTION(21),
	NPC_FIFTH_OPTION(22),
	ITEM_USE_ON_PLAYER(23),
	WIDGET_TARGET_ON_PLAYER(24),
	PLAYER_FIRST_OPTION(25),
	PLAYER_SECOND_OPTION(26),
	PLAYER_THIRD_OPTION(27),
	PLAYER_FOURTH_OPTION(28),
	PLAYER_FIFTH_OPTION(29),
	PLAYER_SIXTH_OPTION(30),
	PLAYER_SEVENTH_OPTION(31),
	PLAYER_EIGHTH_OPTION(32),
	CC_OP(57),
	WIDGET_TARGET_ON_WIDGET(58),
	WIDGET_TARGET(59),
	WIDGET_CONTINUE(60),
	WALK(1003),
	EXAMINE_NPC(1005),
	CANCEL(1006),
	CC_OP_LOW_PRIORITY(1007),
	RUNELITE_WIDGET(1008),
	RUNELITE_PLAYER(1009),
	// Any opcode without a constant of its own.
	UNKNOWN(-1);

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Ids with no constant in this stub, such as 1002, give UNKNOWN here; RuneLite's own enum
	 * names many more opcodes.
	 */
	public static MenuAction of(int id)
	{
		for (MenuAction action : values())
		{
			if (action.id == id)
			{
				return action;
			}
		}
		return UNKNOWN;
	}
}
