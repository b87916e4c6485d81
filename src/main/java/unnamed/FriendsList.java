package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The friends list. The server sends it whole (read); each record names a friend, the previous
 * name, the world and the rank. A friend logging in or out after the list is loaded leaves a
 * LoginNotice in notifications, which SocialManager shows and prunes.
 */
public class FriendsList extends ChatListBase {

	final Encoding encoding;
	public LinkedNodeList notifications = new LinkedNodeList();
	/**
	 * Stamp given to each world update in read order; starts at 1.
	 */
	int sequence = 1;

	public FriendsList(Encoding encoding) {
		super(400);
		this.encoding = encoding;
	}

	/** A current name always counts; a previous name only when includePrevious is set. */
	public boolean contains(NameKey key, boolean includePrevious, int guard) {
		return includePrevious ? containsEntry(key, guard) : findNode(this, key, (byte) 7) != null;
	}

	/**
	 * Reads friend records until size bytes of the packet are consumed: name, previous name, world
	 * (unsigned short) and rank. A listed friend whose world turns from or to 0 leaves a notice.
	 * The records are the whole list: a friend left out is removed.
	 */
	public void read(BitReader buffer, int size, int guard) {
		// Friends named in this packet. retain removes those not in it.
		Set<ChatNode> sent = new HashSet<>();
		// The offset is stored scaled, so reading stops when the decoded offset reaches size.
		while (buffer.offset * 1216585693 < size) {
			NameKey name = new NameKey(buffer.readString((byte) 0), encoding);
			NameKey previous = new NameKey(buffer.readString((byte) 0), encoding);
			int world = buffer.readUnsignedShort(0);
			int rank = BitReader.readByte(buffer, 0);
			// A record with an empty name is skipped only after its bytes are read, so the stream
			// stays aligned.
			if (!name.hasKey()) {
				continue;
			}

			Buddy buddy = (Buddy) findRecord(name, previous);
			boolean listed = buddy != null;
			if (!listed) {
				// A new friend is dropped when the list is full, while listed friends still
				// update.
				if (isFull(0)) {
					continue;
				}
				buddy = (Buddy) createNode(name, previous.hasKey() ? previous : null, 0);
			}
			sent.add(buddy);

			int oldWorld = buddy.getWorld();
			// Notices go only to friends already listed, and only for going online or offline,
			// never for world changes.
			if (listed && oldWorld != world && (oldWorld == 0 || world == 0)) {
				notifications.addLast(new LoginNotice(name, world));
			}
			buddy.setWorld(world, sequence++, 0);
			buddy.rank = rank * 1680107975;
		}
		retain(sent);
	}

	@Override
	ChatNode[] makeArray(int length) {
		return new Buddy[length];
	}

	@Override
	ChatNode newNode(int flag) {
		return new Buddy();
	}

	@Override
	ChatNode[] makeArrayAlt(int length) {
		return new Buddy[length];
	}

	@Override
	ChatNode newNodeRaw() {
		return new Buddy();
	}

	@Override
	ChatNode[] createArray(int length, byte flag) {
		return new Buddy[length];
	}

	@Override
	ChatNode newNodeAlt() {
		return new Buddy();
	}

	@Override
	ChatNode newNodeDefault() {
		return new Buddy();
	}
}
