package unnamed;

import java.util.ArrayList;

/**
 * A chat channel (client.channels): its members, to which channel-update records add entries.
 */
public class ChannelTarget {

	public final ArrayList<ChannelMember> members = new ArrayList<>();

	/** Adds a member with the given rank id and name. */
	void addEntry(int id, String name, byte guard) {
		ChannelMember member = new ChannelMember();
		member.rank = id;
		member.username = new NameKey(name, NetworkSender.nameType);
		members.add(member);
	}

	int getMemberCount(int guard) {
		return members.size();
	}
}
