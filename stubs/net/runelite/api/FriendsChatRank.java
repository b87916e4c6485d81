// Stand-in for the host API: only what the client's files use.
package net.runelite.api;

// A member's rank in a friends chat, by the rank number the chat data carries (-1 for none). The
// stand-in numbers the ranks rather than naming them.
public enum FriendsChatRank
{
	NONE(-1),
	RANK_0(0),
	RANK_1(1),
	RANK_2(2),
	RANK_3(3),
	RANK_4(4),
	RANK_5(5),
	RANK_6(6),
	RANK_7(7);

	private final int value;

	FriendsChatRank(int value)
	{
		this.value = value;
	}

	// Returns null for a value that names no rank.
	public static FriendsChatRank valueOf(int value)
	{
		for (FriendsChatRank rank : values())
		{
			if (rank.value == value)
			{
				return rank;
			}
		}
		return null;
	}
}
