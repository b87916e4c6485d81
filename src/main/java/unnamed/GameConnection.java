package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;

/**
 * The connection to the game server (the README's game server exchange). login starts it; poll,
 * once a tick, runs the login steps (connect, answer the proof-of-work challenge, send the login,
 * read the reply) and then reads the server's packets, each a u8 opcode, a u16 length and the
 * payload, and hands each to its reader. A refusal or a lost connection goes back to the title
 * with a status line.
 */
public class GameConnection {

	static final int PLAYER_INIT = 1;
	static final int REBUILD_REGION = 2;
	static final int PLAYER_INFO = 3;
	static final int NPC_INFO = 4;
	static final int HINT_ARROW = 20;
	static final int GAME_MESSAGE = 30;
	static final int FRIENDS_LIST = 40;
	static final int IGNORE_LIST = 41;
	static final int FRIENDS_CHAT = 42;
	static final int FRIENDS_CHAT_MEMBER = 43;
	static final int EXCHANGE_OFFER = 50;
	static final int EXCHANGE_HISTORY = 51;
	static final int MUSIC = 60;
	static final int SOUND_EFFECT = 61;

	/** The connection being made or in use; null on the title screen. */
	static GameConnection current;

	static AsyncLoader loader;

	static SeedProvider seeds;

	final String name;
	final String password;
	AsyncRequest request;
	Socket socket;
	PushbackInputStream input;
	TaskRunner solver;
	/** 0 connecting, 1 waiting for the challenge, 2 solving it, 3 waiting for the reply, 4 logged in. */
	int step;
	/** The reply status once read, then the opcode of the packet being read; its length, -1 while its header is not in. */
	int opcode;
	/**
	 * readFrame and readPacket share this field. Each sets it once a header is in and puts it back
	 * to -1 after taking the body, so a header is never read twice while its body is still
	 * arriving.
	 */
	int length = -1;

	GameConnection(String name, String password) {
		this.name = name;
		this.password = password;
	}

	/** Starts logging in; an empty name or password only says so on the status line. */
	static void login(String name, String password) {
		if (name.isEmpty() || password.isEmpty()) {
			RadialBlurRenderer.setStatus(5, Strings.enterNameAndPasswordText, 0);
			return;
		}
		if (loader == null) {
			loader = new AsyncLoader();
			seeds = new SeedProvider();
		}
		current = new GameConnection(name, password);
		// The host and port come from the unnamed.game.host and unnamed.game.port properties,
		// defaulting to localhost:43594. The loader opens the socket, so poll only acts once the
		// request's status changes.
		current.request = loader.requestSocket(System.getProperty("unnamed.game.host", "localhost"), Integer.getInteger("unnamed.game.port", 43594));
		RadialBlurRenderer.setStatus(1, Strings.connectingText, 0);
	}

	/** Runs the next login step, or reads the packets that have arrived; drops the connection on a failure. */
	static void pollCurrent() {
		try {
			current.poll();
			// Whatever the packet readers queued on the sender during this poll goes out in the
			// same tick.
			if (client.connection != null) {
				client.connection.flush();
			}
		} catch (IOException | RuntimeException e) {
			client.log.warn("connection lost: {}", e.toString());
			// Step 4 tells a lost game session from a login that never finished, so the title
			// shows the right text.
			current.close(current.step == 4 ? Strings.connectionLostText : Strings.connectionFailedText);
		}
	}

	void poll() throws IOException {
		if (this.step == 0) {
			// Status 0 means the connect is still pending; only 1 means a socket is ready, and
			// anything else fails the login.
			if (this.request.status == 0) {
				return;
			}
			if (this.request.status != 1) {
				throw new IOException("connect");
			}
			this.socket = (Socket) this.request.result;
			this.socket.setTcpNoDelay(true);
			// A 1 ms timeout keeps every blocking read short so a tick never stalls. available
			// relies on this to tell a quiet socket from a closed one.
			this.socket.setSoTimeout(1);
			// Pushback lets available return the byte it reads to probe the socket.
			this.input = new PushbackInputStream(this.socket.getInputStream());
			this.step = 1;
		}
		if (this.step == 1) {
			byte[] challenge = this.readFrame();
			if (challenge == null) {
				return;
			}
			this.solver = new TaskRunner(new BitReader(challenge), new BufferCodec());
			this.step = 2;
		}
		if (this.step == 2) {
			// The challenge is solved apart from the tick; poll returns here each tick until it is
			// done.
			if (!this.solver.isComplete()) {
				return;
			}
			this.solver.shutdown();
			this.sendLogin(this.solver.getResult());
			this.solver = null;
			this.step = 3;
		}
		if (this.step == 3) {
			this.readReply();
		}
		// Handles every complete packet already in; it stops at the first one whose bytes are not
		// all in.
		while (this.step == 4 && this.readPacket()) {
		}
	}

	/**
	 * Sends the login: the answer to the challenge, the session keys and the key bytes that seed the
	 * packet cipher, the name and the password.
	 */
	void sendLogin(BitReader answer) throws IOException {
		// 32 key bytes: four random ints, then the key bytes from ScriptStates. The same 32 bytes,
		// read back as eight ints, seed the stream cipher, so the sender's cipher starts from what
		// the server receives.
		BitReader keys = new BitReader(32);
		SecureRandom random = SeedProvider.getRandom(seeds);
		for (int k = 0; k < 4; k++) {
			keys.writeIntBigEndian(random.nextInt(), 0);
		}
		ScriptStates.writeKeyBytes(keys, 0);
		int[] seed = new int[8];
		keys.rewind();
		for (int k = 0; k < 8; k++) {
			seed[k] = keys.readInt(0);
		}
		// 100 bytes hold the 2-byte length, the 8-byte answer and the 32 key bytes, with room left
		// over for the strings.
		BitReader login = new BitReader(100 + this.name.length() + this.password.length());
		// A placeholder length, overwritten once the size is known. The length excludes its own 2
		// bytes: a 60-byte login is sent as 58.
		login.writeShort(0, 0);
		answer.rewind();
		login.writeLong(answer.readLong((byte) 0));
		BitReader.writeBytesStatic(login, keys.data, 0, 32, 0);
		login.writeString(this.name, (byte) 0);
		login.writeString(this.password, (byte) 0);
		int size = login.index();
		login.setIndex(0);
		login.writeShort(size - 2, 0);
		OutputStream output = this.socket.getOutputStream();
		output.write(login.data, 0, size);
		output.flush();
		// Every later packet goes through this sender and the seeded cipher.
		client.connection = new PacketSender(output, new StreamCipher(seed));
	}

	/** The server's answer: accepted (2) with the player index, membership and world, or a refusal. */
	void readReply() throws IOException {
		// While the reply is read, opcode holds its status, 0 until that byte is in. Keeping it
		// across ticks lets an accepted reply wait for its 5 bytes without reading the status
		// twice.
		if (this.opcode == 0) {
			if (this.available() < 1) {
				return;
			}
			this.opcode = this.input.read();
		}
		int status = this.opcode;
		if (status == 2 && this.available() < 5) {
			return;
		}
		if (status != 2) {
			// Status 3 shows the wrong-password text and 5 the empty-name text; any other refusal
			// shows its number.
			this.close(status == 3 ? Strings.wrongPasswordText : status == 5 ? Strings.enterNameAndPasswordText : Strings.loginRefusedText + status);
			return;
		}
		// The 5 bytes are a u16 player index, a u8 membership and a u16 world, each stored scaled.
		BitReader reader = new BitReader(this.input.readNBytes(5));
		client.localPlayerIndex = reader.readUnsignedShort(0) * -1596596135;
		client.membership = reader.readUnsignedByte((byte) 0) * 2140080609;
		client.worldId = reader.readUnsignedShort(0) * -1388215843;
		SettingsHolder.preferences.setUsernameValue(this.name, (byte) 0);
		RadialBlurRenderer.setStatus(2, Strings.loggedInStatusText, 0);
		// From here opcode holds packet opcodes. length is -1, since readFrame reset it after the
		// challenge.
		this.step = 4;
	}

	/**
	 * The bytes waiting to be read. When none are, a read of up to a millisecond tells a connection
	 * the server has closed, which throws, from one that is only quiet.
	 */
	int available() throws IOException {
		if (this.input.available() == 0) {
			try {
				int next = this.input.read();
				if (next < 0) {
					throw new EOFException();
				}
				// The probed byte is pushed back, so the next read gets it and available counts
				// it.
				this.input.unread(next);
			} catch (SocketTimeoutException e) {
				return 0;
			}
		}
		return this.input.available();
	}

	/** A u16-length frame of the login exchange once all of it is in, else null. */
	byte[] readFrame() throws IOException {
		if (this.length < 0) {
			if (this.available() < 2) {
				return null;
			}
			// A big-endian u16: bytes 0x01 0x02 give 258.
			this.length = this.input.read() << 8 | this.input.read();
		}
		if (this.available() < this.length) {
			return null;
		}
		byte[] frame = this.input.readNBytes(this.length);
		this.length = -1;
		return frame;
	}

	/** Reads and handles one packet if all of it is in. */
	boolean readPacket() throws IOException {
		if (this.length < 0) {
			if (this.available() < 3) {
				return false;
			}
			this.opcode = this.input.read();
			this.length = this.input.read() << 8 | this.input.read();
		}
		if (this.available() < this.length) {
			return false;
		}
		byte[] payload = this.input.readNBytes(this.length);
		this.length = -1;
		// payload.length equals length, since readNBytes waited for all of it.
		handle(this.opcode, new PacketReader(payload), payload.length);
		return true;
	}

	/** Hands a server packet to its reader. */
	static void handle(int opcode, PacketReader reader, int length) throws IOException {
		switch (opcode) {
		case PLAYER_INIT:
			client.playerUpdater.readLocalPlayerInit(reader);
			break;
		case REBUILD_REGION:
			MapLoader.loadMap(reader.readUnsignedShort(0), reader.readUnsignedShort(0), false, (byte) 0);
			LocalPlayerHolder.localPlayer.refresh();
			break;
		case PLAYER_INFO:
			PlayerUpdater.readPlayerFrame(client.playerUpdater, reader, length);
			break;
		case EXCHANGE_OFFER:
			// The offer reader takes a Buffer: the slot, then the offer. The listeners (the
			// exchange panel) show it.
			Buffer offer = new Buffer(reader.data);
			// The payload's first byte is the slot. It is read from the same Buffer before GeOffer
			// reads the rest.
			client.entries[offer.readUnsignedByte((byte) 0)] = new GeOffer(offer, false);
			ScriptStates.notifyListeners(0);
			break;
		case EXCHANGE_HISTORY:
			RecordLog.read(new Buffer(reader.data));
			ScriptStates.notifyListeners(0);
			break;
		case FRIENDS_LIST:
			TypeNode.sharedBrush.pushPacket(reader, length);
			break;
		case IGNORE_LIST:
			TypeNode.sharedBrush.pushIgnorePacket(reader, length);
			break;
		case FRIENDS_CHAT:
			// The listeners (the friends panel) show the new members, as they do a list's change.
			FriendsChat.readChannelPacket(reader, length);
			ChannelTarget.fill(CacheReset.rootWidget);
			ScriptStates.notifyListeners(0);
			break;
		case FRIENDS_CHAT_MEMBER:
			CacheReset.rootWidget.readMemberUpdate(reader);
			ChannelTarget.fill(CacheReset.rootWidget);
			ScriptStates.notifyListeners(0);
			break;
		case NPC_INFO:
			ScriptOps.readNpcInfo(client.worldView, reader, length);
			break;
		case WorldUpdates.ITEM_ADD:
		case WorldUpdates.ITEM_QUANTITY:
		case WorldUpdates.ITEM_REMOVE:
		case WorldUpdates.LOC_CHANGE:
		case WorldUpdates.SPOT_ANIMATION:
			WorldUpdates.readZonePacket(opcode, reader);
			break;
		case GAME_MESSAGE:
			ChatMessages.addGameMessage(reader.readString((byte) 0), 0);
			break;
		case HINT_ARROW:
			GameView.setHintArrow(reader.readUnsignedShort(0), reader.readUnsignedShort(0));
			break;
		case MUSIC:
			MusicPlayer.readSwitch(reader);
			break;
		case SOUND_EFFECT:
			SoundSlot.request(reader.readUnsignedShort(0));
			break;
		default:
			// An unknown opcode throws, and pollCurrent then drops the connection.
			throw new IOException("unknown packet " + opcode);
		}
	}

	/** Ends the connection and goes back to the title screen with the status text. */
	void close(String status) {
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
			client.log.debug("closing the connection", e);
		}
		if (this.solver != null) {
			this.solver.shutdown();
		}
		// The map load is cancelled so it cannot finish after the title is back.
		if (client.mapLoadTask != null) {
			client.mapLoadTask.cancel();
			client.mapLoadTask = null;
		}
		// With current and the sender cleared, nothing polls or sends on this connection again.
		current = null;
		client.connection = null;
		RadialBlurRenderer.setStatus(3, status, 0);
		GameState.set(20, 0);
	}
}
