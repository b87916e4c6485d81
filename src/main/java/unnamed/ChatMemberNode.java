/*
 * Caches two three-state lookups for each chat member, each starting as UNSET and later set to YES
 * or NO. currentRank records whether the member's current name is in the shared ignore list, and
 * pendingRank records whether it is in the shared friends list. Readers such as isOwnerRank,
 * isPrimaryRankChecked and isPendingRankChecked fill an UNSET cache on first use and then answer
 * from it. A cached answer stays until a reset method sets the field back to UNSET or a refresh
 * method overwrites it, so list changes are only seen after that.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

public class ChatMemberNode extends ChatPlayerInfo implements FriendsChatMember
{

	static boolean rankDirty;

	/**
	 * Holds YES or NO once the ignore list has been checked; UNSET means the next read must check
	 * it again.
	 */
	ColorTable currentRank;
	/**
	 * The same three-state cache, filled from the friends list rather than the ignore list.
	 */
	ColorTable pendingRank = ColorTable.UNSET;

	ChatMemberNode()
	{
		this.currentRank = ColorTable.UNSET;
	}

	void resetPendingRank()
	{
		this.pendingRank = ColorTable.UNSET;
	}

	@Override
	public FriendsChatRank getRank()
	{
		// Maps the level inherited from the parent class to a FriendsChatRank; neither cached
		// field is read here.
		return FriendsChatRank.valueOf(this.getLevel());
	}

	void updateRank(int salt)
	{
		try
		{
			ColorTable rank;
			// The current name is checked against the shared friends list; a hit caches YES and a
			// miss caches NO.
			if (TypeNode.sharedBrush.friends.containsEntry(this.currentName, 2137880325))
			{
				// Both calls in this class pass -469389825, which is below this bound, so the
				// guard does not fire from them.
				if (salt >= 19862526)
					throw new IllegalStateException();
				rank = ColorTable.YES;
			}
			else
			{
				rank = ColorTable.NO;
			}
			this.pendingRank = rank;
		}
		catch (RuntimeException e)
		{
			// Runtime failures are rethrown through the shared error wrapper with a short tag for
			// this method.
			throw ErrorWrapper.wrap(e, "tp.aa(" + ')');
		}
	}

	void invalidate(int salt)
	{
		try
		{
			this.currentRank = ColorTable.UNSET;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.am(" + ')');
		}
	}

	public static boolean isPrimaryRank(ChatMemberNode chatMemberNode, byte flag)
	{
		if (chatMemberNode == null)
		{
			return chatMemberNode.isPrimaryRankChecked(flag);
		}
		else
		{
			try
			{
				// Fills the ignore-list cache first, so the comparison below never sees UNSET.
				if (chatMemberNode.currentRank == ColorTable.UNSET)
				{
					refreshCurrentRankFor(chatMemberNode, (byte) -32);
				}

				boolean rank;
				if (ColorTable.YES == chatMemberNode.currentRank)
				{
					// A nonzero flag makes a YES answer throw instead of returning true, so a
					// caller that wants true must pass 0.
					if (flag != 0)
						throw new IllegalStateException();
					rank = true;
				}
				else
				{
					rank = false;
				}

				return rank;
			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "tp.an(" + ')');
			}
		}
	}

	public static Sprite[] loadByName(Archive archive, String name, String subName, byte flag)
	{
		try
		{
			if (!archive.containsFile(name, subName, (byte) -23))
			{
				if (flag >= 9)
					throw new IllegalStateException();
				return null;
			}
			else
			{
				int entry = archive.getGroupId(name, -1022700798);
				return InsertResult.loadSprites(archive, entry, archive.getFileId(entry, subName, (short) 8345), 1692944638);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.aq(" + ')');
		}
	}

	public static void clearPendingRank(ChatMemberNode chatMemberNode, byte flag)
	{
		if (chatMemberNode == null)
		{
			chatMemberNode.setPendingRankAsPrimary(flag);
		}
		else
		{
			try
			{
				chatMemberNode.pendingRank = ColorTable.UNSET;
			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "tp.af(" + ')');
			}
		}
	}

	public static void refreshRankStatic(ChatMemberNode chatPlayerInfo)
	{
		// Recomputes pendingRank from the friends list every time, unlike isPendingRank, which
		// only checks the list while the field is UNSET.
		chatPlayerInfo.pendingRank = !TypeNode.sharedBrush.friends.containsEntry(chatPlayerInfo.currentName, -309807041) ? ColorTable.NO : ColorTable.YES;
	}

	void refreshPendingRank()
	{
		this.pendingRank = !TypeNode.sharedBrush.friends.containsEntry(this.currentName, 323455778) ? ColorTable.NO : ColorTable.YES;
	}

	public static boolean isPendingRank(ChatMemberNode chatMemberNode, int salt)
	{
		if (chatMemberNode == null)
		{
			return chatMemberNode.isPendingRankChecked(salt);
		}
		else
		{
			try
			{
				// A salt of 561983446 or more throws whenever the cache is UNSET or holds YES, yet
				// it can still return false when NO is already cached.
				if (chatMemberNode.pendingRank == ColorTable.UNSET)
				{
					if (salt >= 561983446)
						throw new IllegalStateException();
					chatMemberNode.updateRank(-469389825);
				}

				boolean rank;
				if (ColorTable.YES == chatMemberNode.pendingRank)
				{
					if (salt >= 561983446)
						throw new IllegalStateException();
					rank = true;
				}
				else
				{
					rank = false;
				}

				return rank;
			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "tp.at(" + ')');
			}
		}
	}

	void resetCurrentRank()
	{
		this.currentRank = ColorTable.UNSET;
	}

	public final boolean isOwnerRank()
	{
		// The result is true exactly when the current name was on the ignore list when the cache
		// was last filled.
		if (this.currentRank == ColorTable.UNSET)
		{
			refreshCurrentRankFor(this, (byte) -75);
		}

		return ColorTable.YES == this.currentRank;
	}

	void refreshCurrentRank()
	{
		// This reads the ignore list while the pending variants read the friends list, so the two
		// fields can disagree for the same name.
		this.currentRank = !TypeNode.sharedBrush.ignores.containsEntry(this.currentName, -1010458438) ? ColorTable.NO : ColorTable.YES;
	}

	void updatePendingRank()
	{
		this.pendingRank = !TypeNode.sharedBrush.friends.containsEntry(this.currentName, -216092742) ? ColorTable.NO : ColorTable.YES;
	}

	void setPendingRankAsPrimary(byte flag)
	{
		try
		{
			// Sets YES without checking any list, so pending reads return true until a reset or
			// refresh.
			this.pendingRank = ColorTable.YES;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.af(" + ')');
		}
	}

	public final boolean isPrimaryRankChecked(byte flag)
	{
		try
		{
			if (this.currentRank == ColorTable.UNSET)
			{
				refreshCurrentRankFor(this, (byte) -32);
			}

			boolean rank;
			if (ColorTable.YES == this.currentRank)
			{
				if (flag != 0)
					throw new IllegalStateException();
				rank = true;
			}
			else
			{
				rank = false;
			}

			return rank;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.an(" + ')');
		}
	}

	void resetCurrentRankAlt(byte flag)
	{
		try
		{
			this.currentRank = ColorTable.UNSET;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.af(" + ')');
		}
	}

	public static void refreshCurrentRankFor(ChatMemberNode chatMemberNode, byte flag)
	{
		if (chatMemberNode == null)
		{
			chatMemberNode.resetCurrentRankAlt(flag);
		}
		else
		{
			try
			{
				// Overwrites currentRank even when it already holds a value, unlike the lazy
				// readers that only fill UNSET.
				chatMemberNode.currentRank = !TypeNode.sharedBrush.ignores.containsEntry(chatMemberNode.currentName, 20804382) ? ColorTable.NO : ColorTable.YES;
			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "tp.ar(" + ')');
			}
		}
	}

	public static void resetRank(ChatMemberNode chatMemberNode)
	{
		if (chatMemberNode == null)
		{
			chatMemberNode.isOwnerRank();
		}

		// Clears only currentRank; pendingRank keeps whatever it cached.
		chatMemberNode.currentRank = ColorTable.UNSET;
	}

	public final boolean isPendingRankChecked(int salt)
	{
		try
		{
			// Follows the same steps as the static isPendingRank: fill the cache from the friends
			// list when it is unset, then test for YES under the same salt bound.
			if (this.pendingRank == ColorTable.UNSET)
			{
				if (salt >= 561983446)
					throw new IllegalStateException();
				this.updateRank(-469389825);
			}

			boolean result;
			if (ColorTable.YES == this.pendingRank)
			{
				if (salt >= 561983446)
					throw new IllegalStateException();
				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tp.at(" + ')');
		}
	}
}
