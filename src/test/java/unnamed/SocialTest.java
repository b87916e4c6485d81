package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SocialTest {

	static {
		// The client is an applet, which AWT refuses to make when it thinks it has no screen.
		System.setProperty("java.awt.headless", "false");
	}

	final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	final List<Object> posted = new ArrayList<>();
	StreamCipher serverCipher;
	SocialManager manager;

	@BeforeEach
	void connect() {
		int[] seed = {11, 22, 33, 44};
		client.connection = new PacketSender(sent, new StreamCipher(seed));
		serverCipher = new StreamCipher(seed);
		LocalPlayerHolder.localPlayer = new Entity(null, 0, null);
		LocalPlayerHolder.localPlayer.nameKey = new NameKey("Me", Encoding.DEFAULT);
		MessageLog.messages.clear();
		manager = new SocialManager(Encoding.DEFAULT);
		// list entries post name changes through the client's host callbacks
		EngineTest.clientPostingTo(posted);
	}

	/** The packets flushed since the last call, positioned at the first one. */
	BitReader flushed() throws Exception {
		client.connection.flush();
		BitReader packets = new BitReader(sent.toByteArray());
		sent.reset();
		return packets;
	}

	/** Reads a packet's id, taking the stream cipher off. */
	int id(BitReader packets) {
		return packets.readUnsignedByte((byte) 0) - serverCipher.nextInt() & 0xff;
	}

	void assertNamePacket(NativeBridge type, String name, BitReader packets) {
		assertEquals(type.id * 1056112779, id(packets));
		assertEquals(StringUtil.encodedLength(name, 0), packets.readUnsignedByte((byte) 0));
		assertEquals(name, packets.readString((byte) 0));
	}

	/** A friends list as the server sends it: each name online on world 1. */
	static BitReader friendList(String... names) {
		BitReader out = new BitReader(new byte[names.length * 24]);
		for (String name : names) {
			out.writeString(name, (byte) 0);
			out.writeString("", (byte) 0);
			out.writeShort(1, 0);
			out.writeByte(0, (byte) 0);
		}
		return out;
	}

	void push(BitReader list) {
		int size = list.offset * 1216585693;
		list.offset = 0;
		manager.pushPacket(list, size);
	}

	String lastMessage() {
		return MessageLog.messages.peekFirst().text;
	}

	@Test
	void friendIsAddedAndRemovedAndEachRefusalSendsNothing() throws Exception {
		SocialManager.addIgnoreStatic2(manager, "Bob");
		BitReader packets = flushed();
		assertNamePacket(NativeBridge.FRIEND_ADD, "Bob", packets);
		assertEquals(packets.data.length, packets.offset * 1216585693);
		push(friendList("Bob"));
		NameKey bob = new NameKey("Bob", Encoding.DEFAULT);
		assertTrue(SocialManager.containsFriend(manager, bob));

		SocialManager.addIgnoreStatic2(manager, "Bob");
		assertTrue(lastMessage().startsWith("Bob"));
		SocialManager.addIgnoreStatic2(manager, "Me");
		assertEquals(Strings.cannotAddSelfText, lastMessage());
		manager.ignores.addEntry(new NameKey("Eve", Encoding.DEFAULT), 0);
		SocialManager.addIgnoreStatic2(manager, "Eve");
		assertEquals(Strings.removeFromIgnorePrefix + "Eve" + Strings.removeFromIgnoreSuffix, lastMessage());
		String[] more = new String[199];
		for (int index = 0; index < more.length; index++) {
			more[index] = "F" + index;
		}
		push(friendList(more));
		assertTrue(SocialManager.isFriendsFull(manager, 0));
		SocialManager.addIgnoreStatic2(manager, "Zed");
		assertEquals(Strings.friendListFullText, lastMessage());
		assertEquals(0, flushed().data.length);

		client.cycle = 7;
		manager.addIgnoreFriend("Bob");
		assertNamePacket(NativeBridge.FRIEND_DELETE, "Bob", flushed());
		assertFalse(SocialManager.containsFriend(manager, bob));
		assertEquals(199, manager.friends.getSize((byte) 0));
		assertEquals(-1826952957 * 7, client.friendsChangeCycle);
	}

	@Test
	void ignoreIsAddedAndRemoved() throws Exception {
		SocialManager.addFriendFor(manager, "Eve");
		assertNamePacket(NativeBridge.IGNORE_ADD, "Eve", flushed());
		manager.ignores.addEntry(new NameKey("Eve", Encoding.DEFAULT), 0);
		assertTrue(manager.isIgnoredName(new NameKey("Eve", Encoding.DEFAULT)));
		SocialManager.addFriendFor(manager, "Me");
		assertEquals(Strings.cannotIgnoreSelfText, lastMessage());

		client.cycle = 9;
		SocialManager.addFriendStatic(manager, "Eve", true);
		assertNamePacket(NativeBridge.IGNORE_DELETE, "Eve", flushed());
		assertFalse(manager.isIgnoredName(new NameKey("Eve", Encoding.DEFAULT)));
		assertEquals(-1826952957 * 9, client.ignoresChangeCycle);
	}

	static void writeMember(BitReader out, String name, int rank, boolean withExtra) {
		out.writeString(name, (byte) 0);
		out.writeShort(1, 0);
		out.writeByte(rank, (byte) 0);
		if (withExtra) {
			out.writeString("", (byte) 0);
		}
	}

	static BitReader rewound(BitReader out) {
		out.offset = 0;
		return out;
	}

	@Test
	void friendsChatIsReadFromAnUpdateAJoinAndALeave() {
		FriendsChat chat = new FriendsChat(Encoding.DEFAULT, new ClientContext());
		BitReader update = new BitReader(new byte[64]);
		update.writeString("Owner", (byte) 0);
		update.writeLong(((3L * 37 + 8) * 37 + 1) * 37 + 20);
		update.writeByte(2, (byte) 0);
		update.writeVarInt(2);
		writeMember(update, "Me", 3, true);
		writeMember(update, "Amy", 0, true);
		chat.readFriendsChatUpdate(rewound(update), (byte) 1);
		assertEquals("chat", chat.getName());
		assertEquals(2, chat.getSize((byte) 0));
		assertEquals(3, chat.getRankId());
		assertEquals(2, chat.getKickRankId());

		BitReader join = new BitReader(new byte[16]);
		writeMember(join, "Kim", 1, true);
		chat.readMemberUpdate(rewound(join));
		assertEquals(3, chat.getSize((byte) 0));
		assertTrue(posted.get(posted.size() - 1) instanceof FriendsChatMemberJoined);

		BitReader leave = new BitReader(new byte[16]);
		writeMember(leave, "Amy", -128, false);
		chat.readMemberUpdate(rewound(leave));
		assertEquals(2, chat.getSize((byte) 0));
		assertNull(chat.lookup(new NameKey("Amy", Encoding.DEFAULT)));
		assertTrue(posted.get(posted.size() - 1) instanceof FriendsChatMemberLeft);
	}

	@Test
	void chatMessagePacketIsWrittenWithItsCipheredIdAndLength() throws Exception {
		Dispatcher.sendMessage("hello", 0);
		BitReader packet = flushed();
		assertEquals(NativeBridge.MESSAGE.id * 1056112779, id(packet));
		assertEquals(TextUtil.encodedLength("hello", 0), packet.readUnsignedByte((byte) 0));
		assertEquals("hello", packet.readString((byte) 0));
		assertEquals(packet.data.length, packet.offset * 1216585693);
	}
}
