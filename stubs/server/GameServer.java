package server;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the game's game server: the login (a proof-of-work challenge, then name and
 * password, any name accepted with a non-empty password and remembered with it while the server
 * runs), then PLAYER_INIT, REBUILD_REGION and the exchange's slots and history (Exchange), a
 * PLAYER_INFO frame each 600 ms tick (the player's look and name in the first, then the steps of a
 * walk), and a line printed for each packet the client sends; a WALK packet sets where the player
 * walks to, a MESSAGE and a COMMAND go to Chat. One thread per connection, one for the ticks, one
 * for the console (among its words 'message <text>': a GAME_MESSAGE, opcode 30, to each player).
 */
final class GameServer {

	static final int DIFFICULTY = 12, SPAWN_X = 3222, SPAWN_Y = 3222, WORLD = 1;
	/** The client's packet names and body sizes (NativeBridge): a byte count, -1 a u8 length, -2 a u16 length. */
	static final String[] PACKETS = {"FRIEND_ADD", "FRIEND_DELETE", "FRIEND_SET_RANK", "IGNORE_ADD", "IGNORE_DELETE",
		"IGNORE_DELETE_ALT", "MESSAGE", "PING", "CHANNEL_MEMBER_ACTION", "WALK", "NAME_SETTING", "COMMAND", "TEXT_INPUT",
		"OP_LOC", "OP_OBJ", "OP_NPC", "OP_PLAYER", null, null, null, null, null, null, null, null, "CHANNEL_JOIN", "CHANNEL_LEAVE"};
	static final int[] SIZES = {-1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, -1, -1, 7, 7, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, -1, 0};
	static final int WALK = 9;

	/** A logged-in player: its connection, name, position and player-info state. */
	static final class Session {
		final Socket socket;
		final DataOutputStream out;
		String name;
		int index, plane, x = SPAWN_X, y = SPAWN_Y;
		PlayerInfo info;
		final Exchange exchange = new Exchange();
		/** The NPCs this client knows (World.npcInfo). A REBUILD_REGION clears the client's view: one sent later must clear this too. */
		final java.util.Set<Integer> npcs = new java.util.HashSet<>();
		/** Where the player walks to, one step a tick; -1 when standing. */
		int destinationX = -1, destinationY;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		}

		/** A server packet: opcode, u16 length, payload. */
		synchronized void send(int opcode, byte[] payload) throws IOException {
			out.writeByte(opcode);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
		}
	}

	/** The client's packet-id cipher (StreamCipher): a 64-bit xorshift seeded from the login keys. */
	static final class Cipher {
		long state = 0x9e3779b97f4a7c15L;

		Cipher(int[] seed) {
			for (int key : seed) {
				state = (state ^ key) * 0x100000001b3L;
			}
			if (state == 0) {
				state = 1;
			}
		}

		int nextInt() {
			state ^= state << 13;
			state ^= state >>> 7;
			state ^= state << 17;
			return (int) (state >>> 32);
		}
	}

	final ServerSocket listener;
	final SecureRandom random = new SecureRandom();
	/** Passwords by lower-case name. */
	final Map<String, String> accounts = new ConcurrentHashMap<>();
	/** The logged-in players by index (1..2046; 2047 is the world's walker). */
	final Session[] sessions = new Session[2048];
	final Social social = new Social(this);
	final World world = new World(this);

	GameServer(int port) throws IOException {
		this.listener = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
	}

	void serve(Socket socket) {
		Session session = null;
		try (socket) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			session = new Session(socket);
			String seed = Long.toHexString(random.nextLong());
			byte[] challenge = new CacheBuilder.Buf().str(seed).u8(DIFFICULTY).toByteArray();
			session.out.writeShort(challenge.length);
			session.out.write(challenge);
			session.out.flush();

			byte[] frame = new byte[in.readUnsignedShort()];
			in.readFully(frame);
			DataInputStream login = new DataInputStream(new ByteArrayInputStream(frame));
			long nonce = login.readLong();
			int[] keys = new int[8];
			for (int k = 0; k < keys.length; k++) {
				keys[k] = login.readInt();
			}
			String name = string(login), password = string(login);
			int status = !proved(seed, nonce) ? 4 : name.isEmpty() || password.isEmpty() ? 5
				: !password.equals(accounts.computeIfAbsent(name.toLowerCase(), key -> password)) ? 3 : 2;
			if (status != 2) {
				System.out.println("login " + name + " refused " + status);
				session.out.writeByte(status);
				session.out.flush();
				return;
			}
			session.name = name;
			synchronized (sessions) {
				for (int index = 1; index < World.WALKER && session.index == 0; index++) {
					if (sessions[index] == null) {
						sessions[index] = session;
						session.index = index;
					}
				}
			}
			if (session.index == 0) {
				System.out.println("login " + name + ": no free index");
				return;
			}
			System.out.println("login " + name + " accepted index " + session.index);
			synchronized (session) {
				session.out.writeByte(2);
				session.out.writeShort(session.index);
				session.out.writeByte(1);
				session.out.writeShort(WORLD);
				session.info = new PlayerInfo(session.index);
				session.info.appearance(name);
				session.send(1, session.info.init(session.plane, session.x, session.y));
				session.send(2, new CacheBuilder.Buf().u16(session.x >> 3).u16(session.y >> 3).toByteArray());
				session.exchange.login(session);
				session.send(Sounds.MUSIC, Sounds.music(0));
			}
			social.login(session);
			Cipher cipher = new Cipher(keys);
			while (true) {
				int id = in.readUnsignedByte() - cipher.nextInt() & 0xff;
				if (id >= SIZES.length || PACKETS[id] == null) {
					System.out.println("packet " + id + ": unknown id, closing the connection");
					return;
				}
				byte[] body = new byte[SIZES[id] == -1 ? in.readUnsignedByte() : SIZES[id] == -2 ? in.readUnsignedShort() : SIZES[id]];
				in.readFully(body);
				System.out.println("packet " + PACKETS[id] + " " + HexFormat.of().formatHex(body));
				social.handle(session, id, body);
				Chat.handle(this, session, id, body);
				if (id == WALK) { // after the modifier byte, the destination x and y: a high byte, then the low byte plus 128
					synchronized (session) {
						session.destinationX = (body[1] & 0xff) << 8 | body[2] - 128 & 0xff;
						session.destinationY = (body[3] & 0xff) << 8 | body[4] - 128 & 0xff;
					}
				}
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			System.out.println("game server: " + socket.getRemoteSocketAddress() + ": " + e);
		} finally {
			if (session != null && session.index != 0) {
				synchronized (sessions) {
					sessions[session.index] = null;
				}
				System.out.println("disconnect " + session.name + " index " + session.index);
				social.logout(session);
			}
		}
	}

	/** A CP-1252 string ended by 0. */
	static String string(DataInputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.readUnsignedByte()) != 0;) {
			bytes.write(b);
		}
		return bytes.toString(Charset.forName("windows-1252"));
	}

	/** True when SHA-256 over the seed's UTF-8 bytes and the 8-byte nonce starts with DIFFICULTY zero bits. */
	static boolean proved(String seed, long nonce) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(seed.getBytes(StandardCharsets.UTF_8));
			byte[] hash = digest.digest(new CacheBuilder.Buf().i32((int) (nonce >> 32)).i32((int) nonce).toByteArray());
			int zeros = 0;
			while (zeros < DIFFICULTY && (hash[zeros >> 3] & 0x80 >> (zeros & 7)) == 0) {
				zeros++;
			}
			return zeros == DIFFICULTY;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Every 600 ms, the world's step, then a PLAYER_INFO and an NPC_INFO frame to each logged-in
	 * player: a walking player takes one step towards the destination (Walking), and stops there or
	 * where the way is blocked.
	 */
	void tick() {
		while (true) {
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				return;
			}
			world.tick();
			for (Session session : sessions.clone()) {
				if (session == null || session.info == null) {
					continue;
				}
				try {
					synchronized (session) {
						int[] step = session.destinationX == -1 ? null : Walking.step(session.x, session.y, session.destinationX, session.destinationY);
						if (step == null) {
							session.destinationX = -1;
						} else {
							session.x += step[0];
							session.y += step[1];
						}
						session.send(3, world.playerInfo(session, step == null ? null : Walking.DIRECTIONS[step[1] + 1][step[0] + 1]));
						session.send(World.NPC_INFO, world.npcInfo(session));
					}
				} catch (IOException e) {
					try {
						session.socket.close(); // its connection thread then frees the index
					} catch (IOException ignored) {
						// already closed
					}
				}
			}
		}
	}

	/** Sends a packet to every logged-in player and prints it. */
	void sendAll(int opcode, byte[] payload) {
		for (Session session : sessions.clone()) {
			if (session != null && session.info != null) {
				try {
					session.send(opcode, payload);
					System.out.println("sent " + opcode + " " + HexFormat.of().formatHex(payload) + " to " + session.name);
				} catch (IOException e) {
					System.out.println("send to " + session.name + ": " + e);
				}
			}
		}
	}

	/** The console: one command a line, a word and its values. */
	void console(InputStream input) {
		BufferedReader lines = new BufferedReader(new InputStreamReader(input));
		try {
			for (String line; (line = lines.readLine()) != null;) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("players")) {
					for (Session session : sessions.clone()) {
						if (session != null) {
							System.out.println(session.index + " " + session.name + " at " + session.x + " " + session.y
								+ " plane " + session.plane);
						}
					}
				} else if (words[0].equals("trade") && words.length > 1 && words[1].matches("[0-7]")
						&& (words.length == 2 || words[2].matches("\\d{1,9}"))) {
					for (Session session : sessions.clone()) {
						if (session != null && session.info != null) {
							session.exchange.trade(session, Integer.parseInt(words[1]), words.length == 2 ? 1 : Integer.parseInt(words[2]));
						}
					}
				} else if (social.console(words)) {
					// a friends chat member joined or left
				} else if (words[0].equals("message") && words.length > 1) {
					byte[] text = (line.trim().substring(8).trim() + "\0").getBytes(Charset.forName("windows-1252"));
					for (Session session : sessions.clone()) {
						try {
							if (session != null && session.info != null) {
								session.send(30, text);
							}
						} catch (IOException e) {
							System.out.println("message: " + e);
						}
					}
				} else if (words[0].equals("hint") && words.length == 3) {
					// The hint arrow (opcode 20) to every player: it points at the world tile x, y.
					byte[] hint = new CacheBuilder.Buf().u16(Integer.parseInt(words[1])).u16(Integer.parseInt(words[2])).toByteArray();
					for (Session session : sessions.clone()) {
						if (session != null && session.info != null) {
							session.send(20, hint);
						}
					}
				} else if (words[0].equals("music") && words.length > 1 && words[1].matches("stop|\\d+")) {
					sendAll(Sounds.MUSIC, Sounds.music(words[1].equals("stop") ? 65535 : Integer.parseInt(words[1])));
				} else if (words[0].equals("sound") && words.length > 1 && words[1].matches("\\d+")) {
					sendAll(Sounds.SOUND_EFFECT, Sounds.soundEffect(Integer.parseInt(words[1])));
				} else if (Chat.console(this, line)) {
					// Bob's chat or the NPC's overhead text
				} else if (!words[0].isEmpty() && !world.command(words)) {
					System.out.println("usage: players | message <text> | say <text> | npcsay <text> | hint <x> <y> | music <track>|stop | sound <id> | trade <slot 0-7> [count]"
							+ " | chatjoin CHANNEL NAME | chatleave CHANNEL NAME | " + World.USAGE);
				}
			}
		} catch (IOException e) {
			System.out.println("console: " + e);
		}
	}
}
