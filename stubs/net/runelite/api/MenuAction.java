// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

// Menu entry types by the opcode the client stores for them. The stand-in numbers them in the order
// below (UNKNOWN is -1); all stay below 2000, since the client adds 2000 to mark an entry
// deprioritized.
public enum MenuAction
{
	ITEM_USE_ON_NPC,
	WIDGET_TARGET_ON_NPC,
	NPC_FIRST_OPTION,
	NPC_SECOND_OPTION,
	NPC_THIRD_OPTION,
	NPC_FOURTH_OPTION,
	NPC_FIFTH_OPTION,
	ITEM_USE_ON_PLAYER,
	WIDGET_TARGET_ON_PLAYER,
	WALK,
	WIDGET_TARGET,
	WIDGET_CONTINUE,
	PLAYER_FIRST_OPTION,
	PLAYER_SECOND_OPTION,
	PLAYER_THIRD_OPTION,
	PLAYER_FOURTH_OPTION,
	PLAYER_FIFTH_OPTION,
	PLAYER_SIXTH_OPTION,
	PLAYER_SEVENTH_OPTION,
	PLAYER_EIGHTH_OPTION,
	CC_OP,
	WIDGET_TARGET_ON_WIDGET,
	EXAMINE_NPC,
	CC_OP_LOW_PRIORITY,
	RUNELITE_WIDGET,
	RUNELITE_PLAYER,
	// Any opcode without a constant of its own.
	UNKNOWN;

	private static final MenuAction[] BY_ID = values();

	public int getId()
	{
		return this == UNKNOWN ? -1 : ordinal();
	}

	public static MenuAction of(int id)
	{
		return id >= 0 && id < UNKNOWN.ordinal() ? BY_ID[id] : UNKNOWN;
	}
}
