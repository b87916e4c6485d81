package unnamed;

import java.util.ArrayList;

/**
 * A chat channel (client.channels): its members, to which channel-update records add entries.
 */
public class ChannelTarget {

	/** The channel that holds the friends chat's members (fill). */
	static final int FRIENDS_CHAT = 0;

	public final ArrayList<ChannelMember> members = new ArrayList<>();

	/** Adds a member with the given rank id and name. */
	void addEntry(int id, String name, byte guard) {
		ChannelMember member = new ChannelMember();
		member.rank = id;
		// The name is keyed with whatever nameType is current at the time.
		member.username = new NameKey(name, NetworkSender.nameType);
		members.add(member);
	}

	int getMemberCount(int guard) {
		return members.size();
	}

	/** client.channels[FRIENDS_CHAT] made again from the friends chat: each member's rank and name, in its order; none without a chat. */
	static void fill(FriendsChat chat) {
		// With no chat, the slot is set to null rather than left as it was.
		ChannelTarget channel = chat == null ? null : new ChannelTarget();
		// The list is built fresh in the chat's order each time, and it replaces the earlier list.
		for (int k = 0; channel != null && k < chat.getSize((byte) 0); k++) {
			ChatMemberNode member = (ChatMemberNode) chat.getEntry(k, 1435899983);
			channel.addEntry(member.getLevel(), member.getName(), (byte) 0);
		}
		client.channels[FRIENDS_CHAT] = channel;
	}
}
