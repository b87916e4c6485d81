package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The program from its start against the server stand-in: the loader steps to the title on the
 * server's cache, then the login. The tests run in order on one client.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {

	static final List<Object> posted = new ArrayList<>();

	static client game;

	static File dir;

	static int free() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void startServerAndClient() throws Exception {
		dir = Files.createTempDirectory("game").toFile();
		int files = free();
		int port = free();
		System.setProperty("server.filePort", String.valueOf(files));
		System.setProperty("server.gamePort", String.valueOf(port));
		System.setProperty("unnamed.cache.port", String.valueOf(files));
		System.setProperty("unnamed.game.port", String.valueOf(port));
		System.setProperty("unnamed.cache.dir", new File(dir, "cache").getPath());
		System.setProperty("wavdevice.file", new File(dir, "sound.wav").getPath());
		// The server's console must not read the test runner's standard input.
		InputStream stdin = System.in;
		System.setIn(new ByteArrayInputStream(new byte[0]));
		server.Server.main(new String[0]);
		System.setIn(stdin);
		UserStorage.baseDirectory = dir;
		LocalStorage.preferencesDirectory = dir;
		game = EngineTest.clientPostingTo(posted);
		Archive.offline = false;
		Archive.retryAt = 0;
		client.readPreferences();
		tickUntil(20);
	}

	/** The other tests build archives of their own, with no servers. */
	@AfterAll
	static void disconnect() throws IOException {
		if (GameConnection.current != null) {
			GameConnection.current.close("");
		}
		Archive.socket.close();
		Archive.socket = null;
		Archive.masterCrcs = null;
	}

	/** Runs client cycles until the game state is reached or 30 seconds pass. */
	static void tickUntil(int state) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (client.gameState * 1412765109 != state && System.currentTimeMillis() < end) {
			game.tick();
			Thread.sleep(1);
		}
	}

	@Test
	@Order(1)
	void startUpStepsThroughTheLoaderToTheTitleOnTheServersCache() {
		// The fonts decode their glyphs, the world map loads its region, and loading ends with the
		// finished step and its event.
		assertEquals(20, client.gameState * 1412765109);
		assertTrue(posted.contains(ClientEvents.loadComplete));
		assertTrue(FontHolder.smallFont.stringWidth("title") > 0);
		assertTrue(((WorldMap) ClientCaches.worldMap).view.isLoaded());
		assertTrue(TitleAssets.load());
		assertEquals(382, ButtonSet.leftImage.width);
		assertNotNull(TextureDesc.cache);
	}

	@Test
	@Order(2)
	void anEmptyFieldSendsNothingAndAWrongPasswordIsRefused() throws Exception {
		GameConnection.login("carol", "");
		assertNull(GameConnection.current);
		assertEquals(Strings.enterNameAndPasswordText, GameState.statusText);

		GameConnection.login("carol", "first");
		for (long end = System.currentTimeMillis() + 10000; client.gameState * 1412765109 == 20 && System.currentTimeMillis() < end;) {
			game.tick();
		}
		GameConnection.current.close(Strings.connectionLostText);
		GameConnection.login("Carol", "second");
		long end = System.currentTimeMillis() + 10000;
		while (GameConnection.current != null && System.currentTimeMillis() < end) {
			game.tick();
		}
		assertEquals(Strings.wrongPasswordText, GameState.statusText);
		assertNull(client.connection);
		assertEquals(20, client.gameState * 1412765109);
	}

	@Test
	@Order(3)
	void aPacketIsHandledOnlyOnceAllOfItIsIn() throws Exception {
		try (ServerSocket listener = new ServerSocket(0); Socket socket = new Socket("localhost", listener.getLocalPort());
				Socket peer = listener.accept()) {
			GameConnection connection = new GameConnection("x", "y");
			socket.setSoTimeout(1);
			connection.input = new PushbackInputStream(socket.getInputStream());
			OutputStream out = peer.getOutputStream();
			out.write(new byte[] { 99, 0 });
			out.flush();
			Thread.sleep(50);
			assertFalse(connection.readPacket());
			out.write(new byte[] { 2, 7 });
			out.flush();
			Thread.sleep(50);
			assertFalse(connection.readPacket());
			out.write(8);
			out.flush();
			Thread.sleep(50);
			// Opcode 99 with its two payload bytes is complete now, and no reader takes it.
			assertEquals("unknown packet 99", assertThrows(IOException.class, connection::readPacket).getMessage());
			peer.close();
			Thread.sleep(50);
			assertThrows(IOException.class, connection::available);
		}
	}

	@Test
	@Order(4)
	void anAcceptedLoginPlacesThePlayerAndLoadsTheRegion() throws Exception {
		GameConnection.login("alice", "secret");
		tickUntil(30);
		assertEquals(30, client.gameState * 1412765109);
		assertNotNull(client.connection);
		assertEquals(1, client.membership * 1076558369);
		// The player stands on tile 3222, 3222; the area's corner is 8 * (402 - 6) = 3168.
		assertEquals(3168, client.worldView.baseX * -1803587969);
		assertEquals((3222 - 3168) * 128 + 64, LocalPlayerHolder.localPlayer.fineX * 303437413);
		assertEquals("alice", SettingsHolder.preferences.getRememberedUsername());
		// The region's ground is painted, and its rocks block their tiles.
		assertNotNull(client.scene.tilePaints[client.scene.indexOf(0, 3222 - 3168, 3222 - 3168)]);
		assertNotEquals(0, client.collisionMaps[0].getFlags()[3200 + 17 - 3168][3200 + 18 - 3168]);
		// Player info keeps arriving each server tick.
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end;) {
			game.tick();
			Thread.sleep(5);
		}
		assertNotNull(GameConnection.current);
	}

	@Test
	@Order(5)
	void theRootInterfaceRunsItsHandlersThroughTheDispatch() throws Exception {
		// Entering state 30 opened the root; the next tick ran the panel text's load handler,
		// read from the scripts archive.
		game.tick();
		ComponentNode values = InterfaceHolder.loader.components[InterfaceTree.ROOT][9];
		assertEquals("Right-click a button or the inventory.", values.text);
		// The op of the button that calls a missing script fails; the one chosen after it still runs.
		InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | 12);
		InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | 10);
		game.tick();
		assertEquals("Values: Show<br>x 8, y 150, 84 x 20<br>hidden 0, parent " + (InterfaceTree.ROOT << 16 | 7) + "<br>flags 0 / 0<br>Show of Values",
				values.text);
		// A click into the input field focuses it; the keys typed edit it and Enter runs its handler.
		synchronized (InputState.lock) {
			InputState.pendingClick = -2009315941;
			InputState.pendingClickX = 700 * -1463417481;
			InputState.pendingClickY = 550 * -1392249275;
		}
		game.tick();
		client.keyHandler.listener = client.keyboard;
		for (char c : "hi!".toCharArray()) {
			client.keyHandler.queue(2, c);
		}
		client.keyHandler.queue(0, 85);
		client.keyHandler.queue(0, 84);
		game.tick();
		game.tick();
		assertEquals("You typed: hi", values.text);
		assertNull(client.keyboard.getFocus(0));
	}
}
