// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

// Menu entry types by the opcode the client stores for them; ids below 2000, since the client adds
// 2000 to mark an entry deprioritized.
public enum MenuAction
{
	ITEM_USE_ON_NPC(7),
	WIDGET_TARGET_ON_NPC(8),
	NPC_FIRST_OPTION(9),
	NPC_SECOND_OPTION(10),
	NPC_THIRD_OPTION(11),
	NPC_FOURTH_OPTION(12),
	NPC_FIFTH_OPTION(13),
	ITEM_USE_ON_PLAYER(14),
	WIDGET_TARGET_ON_PLAYER(15),
	WALK(23),
	WIDGET_TARGET(25),
	WIDGET_CONTINUE(30),
	PLAYER_FIRST_OPTION(44),
	PLAYER_SECOND_OPTION(45),
	PLAYER_THIRD_OPTION(46),
	PLAYER_FOURTH_OPTION(47),
	PLAYER_FIFTH_OPTION(48),
	PLAYER_SIXTH_OPTION(49),
	PLAYER_SEVENTH_OPTION(50),
	PLAYER_EIGHTH_OPTION(51),
	CC_OP(57),
	WIDGET_TARGET_ON_WIDGET(58),
	EXAMINE_NPC(1003),
	CC_OP_LOW_PRIORITY(1007),
	RUNELITE_WIDGET(1501),
	RUNELITE_PLAYER(1502),
	// Any opcode without a constant of its own.
	UNKNOWN(-1);

	private static final Map<Integer, MenuAction> BY_ID = new HashMap<>();

	static
	{
		for (MenuAction action : values())
		{
			BY_ID.put(action.id, action);
		}
	}

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public static MenuAction of(int id)
	{
		return BY_ID.getOrDefault(id, UNKNOWN);
	}
}
