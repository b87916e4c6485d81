/*
 * Drives the client's friends, ignore and friends-chat handling end to end and checks it both
 * ways: outgoing packets are captured in a byte buffer and read back with a cipher built from the
 * same seed, and incoming packets are fed through the client's packet dispatch. Events the client
 * posts are collected in a list, and refusals land in the message log. The shared statics
 * (connection, local player, message log, chat root) are rebuilt before each test, so no test
 * depends on another's leftovers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import net.runelite.api.events.RemovedFriend;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SocialTest {

	static {
		// The client is an applet, which AWT refuses to make when it thinks it has no screen.
		System.setProperty("java.awt.headless", "false");
	}

	/**
	 * Receives every byte the client's packet sender writes; flushed() drains it.
	 */
	final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	/**
	 * Events posted through the client's host callbacks, in order; lastPosted() reads the newest.
	 */
	final List<Object> posted = new ArrayList<>();
	/**
	 * Built from the same seed as the sender's cipher, so its sequence matches the one used on
	 * outgoing ids, as long as ids are read in the order they were sent.
	 */
	StreamCipher serverCipher;
	SocialManager manager;

	@BeforeEach
	void connect() {
		int[] seed = {11, 22, 33, 44};
		client.connection = new PacketSender(sent, new StreamCipher(seed));
		serverCipher = new StreamCipher(seed);
		// The local player is named "Me", which the refusal and channel tests use as the self
		// name.
		LocalPlayerHolder.localPlayer = new Entity(null, 0, null);
		LocalPlayerHolder.localPlayer.nameKey = new NameKey("Me", Encoding.DEFAULT);
		MessageLog.messages.clear();
		// the client makes the social manager; list entries post through its host callbacks
		EngineTest.clientPostingTo(posted);
		manager = TypeNode.sharedBrush;
		// Cleared so a channel left over from an earlier test can't stand in for the one a test
		// expects.
		CacheReset.rootWidget = null;
	}

	/** The packets flushed since the last call, positioned at the first one. */
	BitReader flushed() throws Exception {
		// Flushing first moves buffered packets into sent; the reset afterwards means the next
		// call sees only packets written after this one.
		client.connection.flush();
		BitReader packets = new BitReader(sent.toByteArray());
		sent.reset();
		return packets;
	}

	/** Reads a packet's id, taking the stream cipher off. */
	int id(BitReader packets) {
		// Subtraction binds tighter than the mask, so the difference is taken modulo 256: a byte
		// of 5 with a cipher value of 10 gives -5 & 0xff = 251. Each call advances the cipher.
		return packets.readUnsignedByte((byte) 0) - serverCipher.nextInt() & 0xff;
	}

	/**
	 * Checks one whole name packet: ciphered id, a length byte equal to the name's encoded length,
	 * the name itself, and that the reader ends exactly at the end of the flushed bytes, so no
	 * other packet was sent.
	 */
	void assertNamePacket(NativeBridge type, String name, BitReader packets) {
		assertEquals(type.id * 1056112779, id(packets));
		assertEquals(StringUtil.encodedLength(name, 0), packets.readUnsignedByte((byte) 0));
		assertEquals(name, packets.readString((byte) 0));
		assertEquals(packets.data.length, packets.offset * 1216585693);
	}

	/** The server's packet of that opcode, with what was written to payload, through the client's dispatch. */
	static void handle(int opcode, BitReader payload) throws Exception {
		// Only the bytes written so far are passed on, so the length the dispatch sees is the
		// payload's, not the buffer's capacity.
		byte[] bytes = java.util.Arrays.copyOf(payload.data, payload.offset * 1216585693);
		GameConnection.handle(opcode, new PacketReader(bytes), bytes.length);
	}

	/** A friends list as the server sends it: each name on the world. */
	static BitReader friendList(int world, String... names) {
		// 24 bytes are reserved per entry, so test names must stay short enough to fit.
		BitReader out = new BitReader(new byte[names.length * 24]);
		for (String name : names) {
			out.writeString(name, (byte) 0);
			out.writeString("", (byte) 0);
			out.writeShort(world, 0);
			out.writeByte(0, (byte) 0);
		}
		return out;
	}

	static BitReader ignoreList(String... names) {
		BitReader out = new BitReader(new byte[names.length * 20]);
		for (String name : names) {
			out.writeString(name, (byte) 0);
			out.writeString("", (byte) 0);
		}
		return out;
	}

	static BitReader member(String name, int rank) {
		BitReader out = new BitReader(new byte[24]);
		out.writeString(name, (byte) 0);
		out.writeShort(1, 0);
		out.writeByte(rank, (byte) 0);
		// A rank of -128 is the leave form, as the member test shows, and carries no trailing
		// string; any other rank is a join and writes one.
		if (rank != -128) {
			out.writeString("", (byte) 0);
		}
		return out;
	}

	/** "chat" packed in base 37. */
	static final long CHAT = ((3L * 37 + 8) * 37 + 1) * 37 + 20;

	/** The channel of that packed name of Owner, kick rank 2, with the members at rank 3 for the first, 0 after. */
	static BitReader channel(long name, String... members) {
		// One 64-byte buffer holds the whole channel, so only a few short members fit.
		BitReader out = new BitReader(new byte[64]);
		out.writeString("Owner", (byte) 0);
		out.writeLong(name);
		out.writeByte(2, (byte) 0);
		out.writeVarInt(members.length);
		for (int index = 0; index < members.length; index++) {
			out.writeString(members[index], (byte) 0);
			out.writeShort(1, 0);
			out.writeByte(index == 0 ? 3 : 0, (byte) 0);
			out.writeString("", (byte) 0);
		}
		return out;
	}

	String lastMessage() {
		return MessageLog.messages.peekFirst().text;
	}

	Object lastPosted() {
		return posted.get(posted.size() - 1);
	}

	@Test
	void friendsListReplacesTheListALoginIsShownOnceOldAndARemovalPostsItsEvent() throws Exception {
		// This call sends FRIEND_ADD and must be flushed before the list arrives, or the later
		// delete check would read it first.
		SocialManager.addIgnoreStatic2(manager, "Bob");
		assertNamePacket(NativeBridge.FRIEND_ADD, "Bob", flushed());
		handle(GameConnection.FRIENDS_LIST, friendList(0, "Bob", "Amy"));
		NameKey bob = new NameKey("Bob", Encoding.DEFAULT);
		assertTrue(manager.containsName(bob, false, (short) 1000));
		assertFalse(SocialManager.containsFriend(manager, bob));

		// Bob comes online on world 2, and the list the server sends whole no longer has Amy.
		handle(GameConnection.FRIENDS_LIST, friendList(2, "Bob"));
		assertEquals(1, manager.friends.getSize((byte) 0));
		assertEquals(2, ((Buddy) manager.friends.lookup(bob)).getWorld());
		// The first prune leaves the log empty because the fresh login notice is not yet old
		// enough to show.
		manager.pruneExpiredFriends();
		assertTrue(MessageLog.messages.isEmpty());
		LoginNotice notice = (LoginNotice) manager.friends.notifications.peekFirst();
		assertEquals(2, notice.getWorld());
		// Ages the notice so the next prune counts it as old, shows it once as a message of type
		// 5, and removes it.
		notice.time -= 11 * 1515658979;
		manager.pruneExpiredFriends();
		assertEquals("Bob" + Strings.loggedInText, lastMessage());
		assertEquals(5, MessageLog.messages.peekFirst().type);
		assertNull(manager.friends.notifications.peekFirst());

		// With Bob already a friend, this call removes him: it posts RemovedFriend and sends
		// FRIEND_DELETE.
		manager.addFriendChecked("Bob", 0);
		assertTrue(lastPosted() instanceof RemovedFriend);
		assertNamePacket(NativeBridge.FRIEND_DELETE, "Bob", flushed());
		assertEquals(0, manager.friends.getSize((byte) 0));
	}

	@Test
	void ignoreListReplacesTheListAndEachChangeRefreshesTheMembersIgnoredMark() throws Exception {
		SocialManager.addFriendFor(manager, "Eve");
		assertNamePacket(NativeBridge.IGNORE_ADD, "Eve", flushed());
		handle(GameConnection.IGNORE_LIST, ignoreList("Eve", "Zed"));
		NameKey eve = new NameKey("Eve", Encoding.DEFAULT);
		assertTrue(manager.isIgnoredName(eve));
		handle(GameConnection.FRIENDS_CHAT, channel(CHAT, "Me", "Eve"));
		ChatMemberNode member = (ChatMemberNode) CacheReset.rootWidget.lookup(eve);
		// Here isOwnerRank follows Eve's ignore state, so each ignore-list replacement below must
		// flip it.
		assertTrue(member.isOwnerRank());

		handle(GameConnection.IGNORE_LIST, ignoreList("Zed"));
		assertFalse(manager.isIgnoredName(eve));
		assertFalse(member.isOwnerRank());
		handle(GameConnection.IGNORE_LIST, ignoreList("Eve"));
		// Zed dropped out because each ignore list replaces the whole list rather than merging
		// into it.
		assertFalse(manager.isIgnoredName(new NameKey("Zed", Encoding.DEFAULT)));
		assertTrue(member.isOwnerRank());

		// Passing true with an ignored name removes it, posting RemovedFriend as the friend
		// removal does.
		SocialManager.addIgnoreStatic(manager, "Eve", true, 0);
		assertTrue(lastPosted() instanceof RemovedFriend);
		assertNamePacket(NativeBridge.IGNORE_DELETE, "Eve", flushed());
		assertFalse(manager.isIgnoredName(eve));
		assertFalse(member.isOwnerRank());
		// The names compare with the ligatures folded: the ignored "Ove" is also "\u0152ve".
		handle(GameConnection.IGNORE_LIST, ignoreList("Ove"));
		assertTrue(manager.isIgnoredName(new NameKey("\u0152ve", Encoding.DEFAULT)));
	}

	@Test
	void eachRefusalIsAMessageAndSendsNothing() throws Exception {
		handle(GameConnection.FRIENDS_LIST, friendList(1, "Bob"));
		handle(GameConnection.IGNORE_LIST, ignoreList("Eve"));
		// The lowercase "bob" still matches the friend Bob, while the message repeats the name as
		// typed.
		SocialManager.addIgnoreStatic2(manager, "bob");
		assertEquals("bob" + Strings.friendNoticeSuffix, lastMessage());
		SocialManager.addIgnoreStatic2(manager, "Me");
		assertEquals(Strings.cannotAddSelfText, lastMessage());
		SocialManager.addIgnoreStatic2(manager, "Eve");
		assertEquals(Strings.removeFromIgnorePrefix + "Eve" + Strings.removeFromIgnoreSuffix, lastMessage());
		SocialManager.addFriendFor(manager, "Eve");
		assertEquals("Eve" + Strings.noticeSuffix, lastMessage());
		SocialManager.addFriendFor(manager, "Me");
		assertEquals(Strings.cannotIgnoreSelfText, lastMessage());
		SocialManager.addFriendFor(manager, "Bob");
		assertEquals(Strings.removeFromFriendsPrefix + "Bob" + Strings.removeFromFriendsSuffix, lastMessage());

		// Without membership the friends list is full at 200 and the ignore list at 100.
		client.membership = 0;
		String[] more = new String[200];
		for (int index = 0; index < more.length; index++) {
			more[index] = "F" + index;
		}
		handle(GameConnection.FRIENDS_LIST, friendList(1, more));
		handle(GameConnection.IGNORE_LIST, ignoreList(java.util.Arrays.copyOf(more, 100)));
		SocialManager.addIgnoreStatic2(manager, "Zed");
		assertEquals(Strings.friendListFullText, lastMessage());
		SocialManager.addFriendFor(manager, "Zed");
		assertEquals(Strings.ignoreListFullText, lastMessage());
		// None of the refusals above wrote a packet.
		assertEquals(0, flushed().data.length);
	}

	@Test
	void friendsChatIsJoinedReadAndLeftThroughItsPackets() throws Exception {
		FriendsChat.sendJoin("chat");
		assertNamePacket(NativeBridge.CHANNEL_JOIN, "chat", flushed());
		handle(GameConnection.FRIENDS_CHAT, channel(CHAT, "Me", "Amy"));
		FriendsChat chat = CacheReset.rootWidget;
		assertEquals("chat", chat.getName());
		assertEquals(2, chat.getSize((byte) 0));
		// The local player "Me" is the first member, so the channel reports its rank 3, and the
		// kick rank 2 comes from channel().
		assertEquals(3, chat.getRankId());
		assertEquals(2, chat.getKickRankId());

		handle(GameConnection.FRIENDS_CHAT_MEMBER, member("Kim", 1));
		assertEquals(3, chat.getSize((byte) 0));
		assertTrue(lastPosted() instanceof FriendsChatMemberJoined);
		// A friends list change makes the members look their friend mark up again.
		ChatMemberNode kim = (ChatMemberNode) chat.lookup(new NameKey("Kim", Encoding.DEFAULT));
		assertFalse(ChatMemberNode.isPendingRank(kim, 0));
		handle(GameConnection.FRIENDS_LIST, friendList(1, "Kim"));
		// The member was created before Kim was a friend, so this flip shows the friends list
		// packet refreshed existing members.
		assertTrue(ChatMemberNode.isPendingRank(kim, 0));

		handle(GameConnection.FRIENDS_CHAT_MEMBER, member("Amy", -128));
		assertEquals(2, chat.getSize((byte) 0));
		assertNull(chat.lookup(new NameKey("Amy", Encoding.DEFAULT)));
		assertTrue(lastPosted() instanceof FriendsChatMemberLeft);
		// A channel packet whose packed name is 0 leaves the name null.
		handle(GameConnection.FRIENDS_CHAT, channel(0L));
		assertNull(chat.getName());

		FriendsChat.sendLeave();
		BitReader leave = flushed();
		assertEquals(NativeBridge.CHANNEL_LEAVE.id * 1056112779, id(leave));
		// A leave packet is only its ciphered id, with no payload.
		assertEquals(1, leave.data.length);
		// An empty channel packet drops the channel entirely instead of leaving an empty one.
		handle(GameConnection.FRIENDS_CHAT, new BitReader(new byte[0]));
		assertNull(CacheReset.rootWidget);
	}

	@Test
	void chatMessagePacketIsWrittenWithItsCipheredIdAndLength() throws Exception {
		Dispatcher.sendMessage("hello", 0);
		BitReader packet = flushed();
		assertEquals(NativeBridge.MESSAGE.id * 1056112779, id(packet));
		// The length byte is checked against TextUtil's encoding, and the final check shows the
		// message was the only packet flushed.
		assertEquals(TextUtil.encodedLength("hello", 0), packet.readUnsignedByte((byte) 0));
		assertEquals("hello", packet.readString((byte) 0));
		assertEquals(packet.data.length, packet.offset * 1216585693);
	}
}
