package unnamed;

import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Ignore;

/**
 * The ignore list: names only. The server sends it whole (read); SocialManager adds and removes.
 */
public class IgnoreList extends ChatListBase {

	/** One ignored name. */
	static class Entry extends ChatNode implements Ignore {
	}

	final Encoding encoding;

	public IgnoreList(Encoding encoding) {
		super(400);
		this.encoding = encoding;
	}

	/**
	 * Reads ignore records until size bytes of the packet are consumed, as FriendsList.read does:
	 * name and previous name. The records are the whole list: a name left out is removed.
	 */
	public void read(BitReader buffer, int size, int guard) {
		Set<ChatNode> sent = new HashSet<>();
		// offset is stored encoded. offset * 1216585693 is the number of bytes read so far.
		while (buffer.offset * 1216585693 < size) {
			NameKey name = new NameKey(buffer.readString((byte) 0), encoding);
			NameKey previous = new NameKey(buffer.readString((byte) 0), encoding);
			// Both strings are read before this check, so a skipped record still advances the
			// buffer.
			if (!name.hasKey()) {
				continue;
			}
			ChatNode entry = findRecord(name, previous);
			// A new name is added only while the list has room.
			if (entry == null && !isFull(0)) {
				entry = createNode(name, previous.hasKey() ? previous : null, 0);
			}
			sent.add(entry);
		}
		// Drops every entry not in sent, so any name left out of the packet is removed.
		retain(sent);
	}

	@Override
	ChatNode[] makeArray(int length) {
		return new Entry[length];
	}

	@Override
	ChatNode newNode(int flag) {
		return new Entry();
	}

	@Override
	ChatNode[] makeArrayAlt(int length) {
		return new Entry[length];
	}

	@Override
	ChatNode newNodeRaw() {
		return new Entry();
	}

	@Override
	ChatNode[] createArray(int length, byte flag) {
		return new Entry[length];
	}

	@Override
	ChatNode newNodeAlt() {
		return new Entry();
	}

	@Override
	ChatNode newNodeDefault() {
		return new Entry();
	}
}
