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
 * runs), then PLAYER_INIT and REBUILD_REGION, a PLAYER_INFO frame each 600 ms tick, and a line
 * printed for each packet the client sends. One thread per connection, one for the ticks, one for
 * the console.
 */
final class GameServer {

	static final int DIFFICULTY = 12, SPAWN_X = 3222, SPAWN_Y = 3222, WORLD = 1;
	/** The client's packet names and body sizes (NativeBridge): a byte count, -1 a u8 length, -2 a u16 length. */
	static final String[] PACKETS = {"FRIEND_ADD", "FRIEND_DELETE", "FRIEND_SET_RANK", "IGNORE_ADD", "IGNORE_DELETE",
		"IGNORE_DELETE_ALT", "MESSAGE", "PING", "CHANNEL_MEMBER_ACTION", "WALK", "NAME_SETTING", "COMMAND", "TEXT_INPUT"};
	static final int[] SIZES = {-1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, -1, -1};

	/** A logged-in player: its connection, name, position and player-info state. */
	static final class Session {
		final Socket socket;
		final DataOutputStream out;
		String name;
		int index, plane, x = SPAWN_X, y = SPAWN_Y;
		PlayerInfo info;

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
	/** The logged-in players by index (1..2047). */
	final Session[] sessions = new Session[2048];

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
				for (int index = 1; index < sessions.length && session.index == 0; index++) {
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
				session.send(1, session.info.init(session.plane, session.x, session.y));
				session.send(2, new CacheBuilder.Buf().u16(session.x >> 3).u16(session.y >> 3).toByteArray());
				session.send(Sounds.MUSIC, Sounds.music(0));
			}
			Cipher cipher = new Cipher(keys);
			while (true) {
				int id = in.readUnsignedByte() - cipher.nextInt() & 0xff;
				if (id >= SIZES.length) {
					System.out.println("packet " + id + ": unknown id, closing the connection");
					return;
				}
				byte[] body = new byte[SIZES[id] == -1 ? in.readUnsignedByte() : SIZES[id] == -2 ? in.readUnsignedShort() : SIZES[id]];
				in.readFully(body);
				System.out.println("packet " + PACKETS[id] + " " + HexFormat.of().formatHex(body));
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

	/** Every 600 ms, a PLAYER_INFO frame to each logged-in player (nobody moves yet). */
	void tick() {
		while (true) {
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				return;
			}
			for (Session session : sessions.clone()) {
				if (session == null || session.info == null) {
					continue;
				}
				try {
					synchronized (session) {
						session.send(3, session.info.frame(Map.of()));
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
				} else if (words[0].equals("music") && words.length > 1 && words[1].matches("stop|\\d+")) {
					sendAll(Sounds.MUSIC, Sounds.music(words[1].equals("stop") ? 65535 : Integer.parseInt(words[1])));
				} else if (words[0].equals("sound") && words.length > 1 && words[1].matches("\\d+")) {
					sendAll(Sounds.SOUND_EFFECT, Sounds.soundEffect(Integer.parseInt(words[1])));
				} else if (!words[0].isEmpty()) {
					System.out.println("usage: players | music <track>|stop | sound <id>");
				}
			}
		} catch (IOException e) {
			System.out.println("console: " + e);
		}
	}
}
