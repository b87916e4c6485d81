package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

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

	/** Draws a game frame on a canvas of the display mode's size, as the loop does. */
	static void drawFrame() {
		int width = LanguageConfig.width * -758639641;
		int height = LanguageConfig.height * 1879042057;
		if (Renderer.canvas == null) {
			Renderer.canvas = new CanvasBuffer(width, height);
		}
		Renderer.canvas.draw();
		game.drawGame(width, height);
	}

	/** A mouse press at (x, y) through the canvas's listener, then one client tick. */
	static void press(int x, int y, int button) {
		new MouseHandler().handleEvent(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false,
				button == 1 ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3));
		game.tick();
	}

	/** Where the middle of scene tile (x, y) is drawn. */
	static int[] screenPoint(int x, int y) {
		int[][] corners = GameView.tileCorners(client.scene, GameContext2.instance.view, 0, x, y);
		return new int[] { (corners[0][0] + corners[0][2]) / 2, (corners[1][0] + corners[1][2]) / 2 };
	}

	/** The body of the packet queued last (after its id byte). */
	static byte[] lastPacketBody() {
		RecyclableNode packet = client.connection.queue.peekLast();
		return Arrays.copyOfRange(packet.buffer.data, 1, packet.buffer.offset * 1216585693);
	}

	@Test
	@Order(5)
	void aLeftClickOnATileSendsTheWalkPacketAndThePlayerStepsThere() throws Exception {
		DisplayMode.update(true, (byte) 0);
		drawFrame();
		Entity local = LocalPlayerHolder.localPlayer;
		int x = (local.fineX * 303437413 >> 7) + 2;
		int y = (local.fineY * -1160761169 >> 7) + 1;
		int[] point = screenPoint(x, y);
		press(point[0], point[1], 1);
		// The length, no keys held, the world x and y (high byte, then low byte + 128), the two
		// extras, the camera angle, the fixed bytes, the player's fine position, the end byte.
		ByteBuffer body = ByteBuffer.wrap(lastPacketBody());
		assertEquals(18, body.get());
		assertEquals(0, body.get());
		assertEquals(3168 + x, (body.get() & 0xff) << 8 | body.get() - 128 & 0xff);
		assertEquals(3168 + y, (body.get() & 0xff) << 8 | body.get() - 128 & 0xff);
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 57, 0, 0, 89 }, Arrays.copyOfRange(body.array(), 6, 14));
		body.position(14);
		assertEquals(local.fineX * 303437413, body.getShort());
		assertEquals(local.fineY * -1160761169, body.getShort());
		assertEquals(63, body.get());
		assertEquals(x, client.destinationX * 200099919);
		// The server walks the player there a tile a tick, diagonally first; the flag then goes.
		int startX = local.fineX * 303437413 >> 7;
		for (long end = System.currentTimeMillis() + 5000; client.destinationX != 0 && System.currentTimeMillis() < end;) {
			game.tick();
			assertTrue((local.fineX * 303437413 >> 7) - startX <= 2);
			Thread.sleep(5);
		}
		assertEquals(x, local.fineX * 303437413 >> 7);
		assertEquals(y, local.fineY * -1160761169 >> 7);
		assertEquals(0, client.destinationX);
	}

	@Test
	@Order(6)
	void theMenuIsBuiltAndChosenThroughTheOpcodeTable() throws Exception {
		drawFrame();
		// The rock on tile 3217, 3218: a right click opens the menu for its tile.
		int[] point = screenPoint(3217 - 3168, 3218 - 3168);
		press(point[0], point[1], 2);
		assertTrue(client.menuOpen);
		MenuEntryStore menu = client.menu;
		assertEquals(4, menu.entryCount * -212704113);
		MenuAction[] types = { MenuAction.CANCEL, MenuAction.WALK, MenuAction.GAME_OBJECT_SECOND_OPTION, MenuAction.GAME_OBJECT_FIRST_OPTION };
		String[] texts = { "Cancel", "Walk here", "Prospect Rock", "Mine Rock" };
		for (int i = 0; i < 4; i++) {
			assertEquals(types[i], new MenuEntryImpl(menu, i).getType());
			assertEquals(texts[i], menu.getEntryText(i, 0));
		}
		// An open menu is not rebuilt, and takes no entries of the client's own.
		drawFrame();
		assertEquals(-1, RadialBlurRenderer.addMenuEntry("Walk here", "", MenuAction.WALK.getId(), 0, 0, 0, -1, false, -1, 0));
		assertEquals(4, menu.entryCount * -212704113);
		// Choosing Mine sends the location's option 1 with its id and world tile.
		press(menu.x * 1699925617 + 5, menu.rowY(3) - 5, 1);
		assertFalse(client.menuOpen);
		assertArrayEquals(new byte[] { 1, 0, 2, 0x0c, (byte) 0x91, 0x0c, (byte) 0x92 }, lastPacketBody());
		// A host-made entry is acted on by its consumer, and sends nothing.
		drawFrame();
		press(point[0], point[1], 2);
		List<Object> chosen = new ArrayList<>();
		MenuEntry entry = game.getMenu().createMenuEntry().setOption("Host").onClick(chosen::add);
		int queued = client.connection.queue.size();
		press(menu.x * 1699925617 + 5, menu.rowY(4) - 5, 1);
		assertEquals(List.of(entry), chosen);
		assertEquals(queued, client.connection.queue.size());
	}
}
