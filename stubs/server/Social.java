package server;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A stand-in for the game server's friends, ignores and friends chats. It keeps each account's
 * friends and ignores while it runs and sends them after login and after each add or remove. A
 * friend is online on the stand-in's world while logged in here; a friend added while offline is
 * brought online on another world ten seconds later. A friends chat is made when someone joins it
 * by name; console lines add and remove members, and each change goes to the players in it. A
 * friend's rank is kept in the list and is the friend's rank in the owner's channel; the owner
 * of a channel can remove its members.
 */
final class Social {

	static final int FRIENDS_LIST = 40, IGNORE_LIST = 41, FRIENDS_CHAT = 42, FRIENDS_CHAT_MEMBER = 43;
	static final int FRIEND_ADD = 0, FRIEND_DELETE = 1, FRIEND_SET_RANK = 2, IGNORE_ADD = 3, IGNORE_DELETE = 4, CHANNEL_MEMBER_ACTION = 8,
		CHANNEL_JOIN = 25, CHANNEL_LEAVE = 26, GAME_MESSAGE = 30;
	/** The world a friend who is not logged in here comes online on, and after how many seconds. */
	static final int OTHER_WORLD = 2, ONLINE_AFTER = 10;
	static final int OWNER_RANK = 7, MEMBER_RANK = 0, KICK_RANK = 7, LEAVES = -128;

	/** A member of a friends chat and the world it is on (the other world when not logged in here). */
	record Member(String name, int world) {
	}

	/** A friends chat: its name (the owner's) and its members by lower-case name. */
	static final class Channel {
		final String name;
		final Map<String, Member> members = new LinkedHashMap<>();

		Channel(String name) {
			this.name = name;
		}
	}

	final GameServer server;
	/** Friends and ignores (display names) by lower-case account name. */
	final Map<String, List<String>> friends = new HashMap<>(), ignores = new HashMap<>();
	/** The friends' ranks by lower-case account name, then lower-case friend name. */
	final Map<String, Map<String, Integer>> ranks = new HashMap<>();
	/** The lower-case names brought online elsewhere. */
	final List<String> elsewhere = new ArrayList<>();
	final Map<String, Channel> channels = new HashMap<>();
	/** The channel each player is in. */
	final Map<GameServer.Session, Channel> joined = new HashMap<>();
	final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "friends");
		thread.setDaemon(true);
		return thread;
	});

	Social(GameServer server) {
		this.server = server;
	}

	/** After login: the player's lists, no channel, and the player online in the lists of others. */
	synchronized void login(GameServer.Session session) throws IOException {
		sendLists(session);
		session.send(FRIENDS_CHAT, new byte[0]);
		statusChanged(session.name);
	}

	/** After a disconnect: out of its channel, and offline in the lists of others. */
	synchronized void logout(GameServer.Session session) {
		leave(session);
		statusChanged(session.name);
	}

	/**
	 * A client packet of the friends, ignores or the friends chat (the body after its length byte):
	 * a name, after a rank change's name its rank, before a member action's the channel (u8), the
	 * member's index (u16) and a flag (u8), which the stand-in finds by the name.
	 */
	synchronized void handle(GameServer.Session session, int id, byte[] body) throws IOException {
		int start = id == CHANNEL_MEMBER_ACTION ? 4 : 0, end = body.length - (id == FRIEND_SET_RANK ? 2 : 1);
		String name = body.length == 0 ? "" : new String(body, start, end - start, Charset.forName("windows-1252"));
		String account = session.name.toLowerCase();
		if (id == FRIEND_ADD || id == FRIEND_DELETE) {
			List<String> list = friends.computeIfAbsent(account, key -> new ArrayList<>());
			list.removeIf(name::equalsIgnoreCase);
			ranks.getOrDefault(account, new HashMap<>()).remove(name.toLowerCase());
			if (id == FRIEND_ADD) {
				list.add(name);
				if (world(name) == 0) {
					later.schedule(() -> bringOnline(name), ONLINE_AFTER, TimeUnit.SECONDS);
				}
			}
			session.send(FRIENDS_LIST, friendsList(session.name));
		} else if (id == FRIEND_SET_RANK && friends.getOrDefault(account, List.of()).stream().anyMatch(name::equalsIgnoreCase)) {
			ranks.computeIfAbsent(account, key -> new HashMap<>()).put(name.toLowerCase(), (int) body[body.length - 1]);
			session.send(FRIENDS_LIST, friendsList(session.name));
			Channel own = channels.get(channelName(session.name));
			Member member = own == null ? null : own.members.get(name.toLowerCase());
			if (member != null) {
				update(own, member, rank(own, member.name()));
			}
		} else if (id == CHANNEL_MEMBER_ACTION) {
			Channel channel = joined.get(session);
			if (channel == null || channel != channels.get(channelName(session.name))) {
				session.send(GAME_MESSAGE, new CacheBuilder.Buf().str("Only the owner of a friends chat can remove its members.").toByteArray());
				return;
			}
			memberChanged(channel, name, false);
			for (GameServer.Session member : new ArrayList<>(joined.keySet())) {
				if (joined.get(member) == channel && member.name.equalsIgnoreCase(name)) {
					joined.remove(member);
					send(member, FRIENDS_CHAT, new byte[0]);
				}
			}
		} else if (id == IGNORE_ADD || id == IGNORE_DELETE) {
			List<String> list = ignores.computeIfAbsent(account, key -> new ArrayList<>());
			list.removeIf(name::equalsIgnoreCase);
			if (id == IGNORE_ADD) {
				list.add(name);
			}
			session.send(IGNORE_LIST, ignoreList(session.name));
		} else if (id == CHANNEL_JOIN) {
			leave(session);
			String key = channelName(name);
			if (key == null) {
				session.send(FRIENDS_CHAT, new byte[0]);
				return;
			}
			Channel channel = channels.computeIfAbsent(key, k -> new Channel(name));
			memberChanged(channel, session.name, true);
			joined.put(session, channel);
			session.send(FRIENDS_CHAT, channelPacket(channel));
		} else if (id == CHANNEL_LEAVE) {
			leave(session);
			session.send(FRIENDS_CHAT, new byte[0]);
		}
	}

	/** A console line: chatjoin CHANNEL NAME or chatleave CHANNEL NAME; false for another word. */
	synchronized boolean console(String[] words) {
		if (!words[0].equals("chatjoin") && !words[0].equals("chatleave")) {
			return false;
		}
		String key = words.length == 3 ? channelName(words[1]) : null;
		if (key == null) {
			System.out.println("usage: " + words[0] + " CHANNEL NAME");
			return true;
		}
		Channel channel = channels.computeIfAbsent(key, k -> new Channel(words[1]));
		memberChanged(channel, words[2], words[0].equals("chatjoin"));
		System.out.println("channel " + channel.name + ": " + channel.members.values());
		return true;
	}

	void leave(GameServer.Session session) {
		Channel channel = joined.remove(session);
		if (channel != null) {
			memberChanged(channel, session.name, false);
		}
	}

	/** Adds or removes a member and tells the players in the channel. */
	void memberChanged(Channel channel, String name, boolean joins) {
		String key = name.toLowerCase();
		Member member;
		if (joins) {
			if (channel.members.containsKey(key)) {
				return;
			}
			int world = world(name);
			member = new Member(name, world == 0 ? OTHER_WORLD : world);
			channel.members.put(key, member);
		} else if ((member = channel.members.remove(key)) == null) {
			return;
		}
		update(channel, member, joins ? rank(channel, name) : LEAVES);
	}

	/** A member update, its rank or LEAVES, to the players in the channel. */
	void update(Channel channel, Member member, int rank) {
		CacheBuilder.Buf packet = new CacheBuilder.Buf().str(member.name()).u16(member.world()).u8(rank);
		byte[] payload = (rank == LEAVES ? packet : packet.str("")).toByteArray();
		for (Map.Entry<GameServer.Session, Channel> entry : joined.entrySet()) {
			if (entry.getValue() == channel) {
				send(entry.getKey(), FRIENDS_CHAT_MEMBER, payload);
			}
		}
	}

	synchronized void bringOnline(String name) {
		if (world(name) == 0) {
			elsewhere.add(name.toLowerCase());
			System.out.println("friend " + name + " online on world " + OTHER_WORLD);
			statusChanged(name);
		}
	}

	/** Sends the friends list again to each player who has the name on it. */
	void statusChanged(String name) {
		for (GameServer.Session session : server.sessions.clone()) {
			if (session != null && friends.getOrDefault(session.name.toLowerCase(), List.of()).stream().anyMatch(name::equalsIgnoreCase)) {
				send(session, FRIENDS_LIST, friendsList(session.name));
			}
		}
	}

	void sendLists(GameServer.Session session) throws IOException {
		session.send(FRIENDS_LIST, friendsList(session.name));
		session.send(IGNORE_LIST, ignoreList(session.name));
	}

	static void send(GameServer.Session session, int opcode, byte[] payload) {
		try {
			session.send(opcode, payload);
		} catch (IOException e) {
			// the connection's own thread sees it closed
		}
	}

	/** Each friend: name, previous name (none), world (0 offline), rank (0 until one is set). */
	byte[] friendsList(String account) {
		CacheBuilder.Buf out = new CacheBuilder.Buf();
		for (String friend : friends.getOrDefault(account.toLowerCase(), List.of())) {
			out.str(friend).str("").u16(world(friend)).u8(ranks.getOrDefault(account.toLowerCase(), Map.of()).getOrDefault(friend.toLowerCase(), MEMBER_RANK));
		}
		return out.toByteArray();
	}

	/** Each ignored name: name, previous name (none). */
	byte[] ignoreList(String account) {
		CacheBuilder.Buf out = new CacheBuilder.Buf();
		for (String name : ignores.getOrDefault(account.toLowerCase(), List.of())) {
			out.str(name).str("");
		}
		return out.toByteArray();
	}

	/** The owner, the channel name as a base-37 long, the kick rank, the member count (var-int) and each member. */
	byte[] channelPacket(Channel channel) {
		CacheBuilder.Buf out = new CacheBuilder.Buf().str(channel.name);
		long packed = base37(channel.name);
		out.i32((int) (packed >> 32)).i32((int) packed).u8(KICK_RANK);
		for (int count = channel.members.size(); ; count >>>= 7) {
			out.u8(count > 127 ? count & 127 | 128 : count);
			if (count <= 127) {
				break;
			}
		}
		for (Member member : channel.members.values()) {
			out.str(member.name()).u16(member.world()).u8(rank(channel, member.name())).str("");
		}
		return out.toByteArray();
	}

	int world(String name) {
		for (GameServer.Session session : server.sessions.clone()) {
			if (session != null && session.name.equalsIgnoreCase(name)) {
				return GameServer.WORLD;
			}
		}
		return elsewhere.contains(name.toLowerCase()) ? OTHER_WORLD : 0;
	}

	/** The owner's rank, else the member's rank as the owner's friend, else MEMBER_RANK. */
	int rank(Channel channel, String member) {
		Integer friend = ranks.getOrDefault(channel.name.toLowerCase(), Map.of()).get(member.toLowerCase());
		return member.equalsIgnoreCase(channel.name) ? OWNER_RANK : friend != null ? friend : MEMBER_RANK;
	}

	/** The channel's key: the name's letters and digits in lower case, at most 12; null when none. */
	static String channelName(String name) {
		String key = name.toLowerCase().replaceAll("[^a-z0-9]", "");
		return key.isEmpty() ? null : key.substring(0, Math.min(12, key.length()));
	}

	/** A name as the client's base-37 digits ('_', a-z, 0-9), most significant first. */
	static long base37(String name) {
		long packed = 0;
		for (char c : channelName(name).toCharArray()) {
			packed = packed * 37 + (c >= 'a' ? c - 'a' + 1 : c - '0' + 27);
		}
		return packed;
	}
}
