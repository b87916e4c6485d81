package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The login exchange against the server stand-in, read with the client's own readers. */
class ServerLoginTest {

	static int port;

	@BeforeAll
	static void startServer() throws Exception {
		try (ServerSocket files = new ServerSocket(0); ServerSocket game = new ServerSocket(0)) {
			System.setProperty("server.filePort", String.valueOf(files.getLocalPort()));
			port = game.getLocalPort();
		}
		System.setProperty("server.gamePort", String.valueOf(port));
		// The server's console must not read the test runner's standard input.
		InputStream stdin = System.in;
		System.setIn(new ByteArrayInputStream(new byte[0]));
		try {
			server.Server.main(new String[0]);
		} finally {
			System.setIn(stdin);
			System.clearProperty("server.gamePort");
		}
	}

	/** Answers the challenge (a right or a wrong proof of work) with the login frame; returns the status. */
	static int login(Socket socket, String name, String password, boolean proof) throws Exception {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		byte[] challenge = new byte[in.readUnsignedShort()];
		in.readFully(challenge);
		ParamHolder params = new ParamHolder(new BitReader(challenge));
		BitReader answer = new TaskRunner(new BitReader(challenge), new BufferCodec()).getResult();
		answer.rewind();
		long nonce = answer.readLong((byte) 0);
		for (NonceChecker checker = new NonceChecker(params); !proof && checker.accepts(params.getSeed(), 12, nonce);) {
			nonce++;
		}
		BitReader frame = new BitReader(200);
		frame.writeLong(nonce);
		for (int k = 0; k < 8; k++) {
			frame.writeIntBigEndian(k * 0x01010101, 0);
		}
		frame.writeString(name, (byte) 0);
		frame.writeString(password, (byte) 0);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeShort(frame.index());
		out.write(frame.data, 0, frame.index());
		return in.readUnsignedByte();
	}

	/** The next server packet of the given opcode: its payload. */
	static byte[] packet(DataInputStream in, int opcode) throws Exception {
		assertEquals(opcode, in.readUnsignedByte());
		byte[] payload = new byte[in.readUnsignedShort()];
		in.readFully(payload);
		return payload;
	}

	@Test
	void anAcceptedLoginGetsItsIndexThePlayerInitTheRegionAndPlayerInfoFrames() throws Exception {
		try (Socket socket = new Socket("localhost", port)) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			assertEquals(2, login(socket, "Tester", "secret", true));
			int index = in.readUnsignedShort();
			assertTrue(index >= 1 && index < 2048);
			assertEquals(1, in.readUnsignedByte());
			assertEquals(1, in.readUnsignedShort());

			SceneFactory.create(null, 104, 104, 104, 0);
			client.localPlayerIndex = index * -1596596135; // the inverse of -968136727
			PlayerUpdater updater = new PlayerUpdater();
			updater.readLocalPlayerInit(new PacketReader(packet(in, 1)));
			assertEquals(3222, updater.players[index].position.x * 1526442279);
			assertEquals(3222, updater.players[index].position.y * 1470369101);
			DataInputStream region = new DataInputStream(new ByteArrayInputStream(packet(in, 2)));
			assertEquals(402, region.readUnsignedShort());
			assertEquals(402, region.readUnsignedShort());
			// The first frame finds the local player "not skipped last cycle", the next ones "skipped".
			for (int frame = 0; frame < 3; frame++) {
				byte[] payload = packet(in, 3);
				PlayerUpdater.readPlayerFrame(updater, new PacketReader(payload), payload.length);
			}
			assertEquals(1, updater.activeCount * -1051146723);
			assertEquals(2046, updater.inactiveCount * -1620592231);
			assertEquals(1, updater.players[index].skipFlags);
			assertEquals(3222, updater.players[index].position.x * 1526442279);
		}
	}

	@Test
	void aLoginIsRefusedForABadProofAnEmptyPasswordOrAnotherPasswordOfAKnownName() throws Exception {
		try (Socket socket = new Socket("localhost", port)) {
			assertEquals(2, login(socket, "Alice", "one", true));
		}
		String[][] refused = {{"4", "Bob", "two"}, {"5", "Bob", ""}, {"3", "ALICE", "two"}};
		for (String[] login : refused) {
			try (Socket socket = new Socket("localhost", port)) {
				assertEquals(Integer.parseInt(login[0]), login(socket, login[1], login[2], !login[0].equals("4")));
				assertEquals(-1, socket.getInputStream().read()); // the server closes the connection
			}
		}
		// A refused proof remembered nothing: Bob may still choose a password.
		try (Socket socket = new Socket("localhost", port)) {
			assertEquals(2, login(socket, "Bob", "three", true));
		}
	}
}
