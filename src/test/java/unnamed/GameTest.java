package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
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
import net.runelite.api.Tile;
import net.runelite.api.events.AmbientSoundEffectCreated;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import net.runelite.api.events.ItemSpawned;
import net.runelite.api.events.RemovedFriend;
import net.runelite.api.events.VolumeChanged;

/**
 * The program from its start against the server stand-in: the loader steps to the title on the
 * server's cache, then the login. The tests run in order on one client.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {

	/**
	 * Shared by all the ordered tests; some clear it first so their counts start from zero.
	 */
	static final List<Object> posted = new ArrayList<>();

	static client game;

	static File dir;

	/** What the tests write to the server's console. */
	static final PipedOutputStream serverConsole = new PipedOutputStream();

	static int free() throws IOException {
		// Binding port 0 gets a free port from the system. The socket closes before the port is
		// handed on, so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void startServerAndClient() throws Exception {
		dir = Files.createTempDirectory("game").toFile();
		int files = free();
		int port = free();
		// The server reads the server.* properties and the client the unnamed.* ones; both get the
		// same two ports.
		System.setProperty("server.filePort", String.valueOf(files));
		System.setProperty("server.gamePort", String.valueOf(port));
		System.setProperty("unnamed.cache.port", String.valueOf(files));
		System.setProperty("unnamed.game.port", String.valueOf(port));
		System.setProperty("unnamed.cache.dir", new File(dir, "cache").getPath());
		// The sound device writes its output to this file, which loudestOfLast reads.
		System.setProperty("wavdevice.file", new File(dir, "sound.wav").getPath());
		// The server's console must not read the test runner's standard input: it reads serverConsole.
		InputStream stdin = System.in;
		System.setIn(new PipedInputStream(serverConsole));
		server.Server.main(new String[0]);
		// The server has taken the piped stream during main, so the runner's input can go back
		// straight after.
		System.setIn(stdin);
		UserStorage.baseDirectory = dir;
		LocalStorage.preferencesDirectory = dir;
		game = EngineTest.clientPostingTo(posted);
		// Other test classes leave these offline with no retry due; this client must fetch its
		// cache over the network.
		Archive.offline = false;
		Archive.retryAt = 0;
		client.readPreferences();
		// State 20 is the title screen the first test expects.
		tickUntil(20);
	}

	/** The other tests build archives of their own, with no servers. */
	@AfterAll
	static void disconnect() throws IOException {
		// Static connections and checksums would otherwise reach the other test classes, which
		// build archives of their own.
		if (GameConnection.current != null) {
			GameConnection.current.close("");
		}
		Archive.socket.close();
		Archive.socket = null;
		Archive.masterCrcs = null;
	}

	/** Runs client cycles until the game state is reached or 30 seconds pass. */
	static void tickUntil(int state) throws InterruptedException {
		// On timeout this returns quietly; the caller's assertion reports the state it did reach.
		long end = System.currentTimeMillis() + 30000;
		while (client.gameState * 1412765109 != state && System.currentTimeMillis() < end) {
			game.tick();
			Thread.sleep(1);
		}
	}

	/** Runs client cycles while the condition holds, for at most 10 seconds. */
	static void tickWhile(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; condition.getAsBoolean() && System.currentTimeMillis() < end;) {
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
		assertNotNull(TextureDesc.cache);
	}

	@Test
	@Order(2)
	void anEmptyFieldSendsNothingAndAWrongPasswordIsRefused() throws Exception {
		// The login box takes the keys: a Tab moves the focus before the keys typed after it.
		client.keyHandler.listener = client.keyboard;
		game.tick();
		for (char c : "al".toCharArray()) {
			client.keyHandler.queue(2, c);
		}
		client.keyHandler.queue(0, 80);
		for (char c : "pw".toCharArray()) {
			client.keyHandler.queue(2, c);
		}
		game.tick();
		game.tick();
		assertEquals("al", LoginBox.text(LoginBox.name));
		assertEquals("pw", LoginBox.text(LoginBox.password));

		// With an empty password no connection is made.
		GameConnection.login("carol", "");
		assertNull(GameConnection.current);
		assertEquals(Strings.enterNameAndPasswordText, GameState.statusText);

		GameConnection.login("carol", "first");
		tickWhile(() -> client.gameState * 1412765109 == 20);
		// The first login is dropped before the second, so a connection from it cannot answer for
		// the second.
		GameConnection.current.close(Strings.connectionLostText);
		// A second login under the same name in other case and with a different password is
		// refused.
		GameConnection.login("Carol", "second");
		tickWhile(() -> GameConnection.current != null);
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
			// Reads time out after 1 ms, so readPacket returns false on a partial packet instead
			// of blocking.
			socket.setSoTimeout(1);
			connection.input = new PushbackInputStream(socket.getInputStream());
			OutputStream out = peer.getOutputStream();
			// Opcode 99, a two-byte length of 2, then payload 7 and 8. The three writes cut
			// through the length and through the payload.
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
			// Once the peer has closed, available must fail rather than report nothing pending.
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
		// A fine position is tile * 128 + 64, the middle of the tile: 54 * 128 + 64 = 6976.
		assertEquals((3222 - 3168) * 128 + 64, LocalPlayerHolder.localPlayer.fineX * 303437413);
		assertEquals("alice", SettingsHolder.preferences.getRememberedUsername());
		// The region's ground is painted, and its rocks block their tiles.
		assertNotNull(client.scene.tilePaints[client.scene.indexOf(0, 3222 - 3168, 3222 - 3168)]);
		assertNotEquals(0, client.collisionMaps[0].getFlags()[3200 + 17 - 3168][3200 + 18 - 3168]);
		// Player info keeps arriving each server tick.
		tickFor(1500);
		assertNotNull(GameConnection.current);
	}

	/** Packs (bit count, value) pairs, most significant bit first, padded to a whole byte, then the bytes. */
	static byte[] bits(int[] pairs, int... bytes) {
		// Each pair takes at most 4 bytes and pairs.length counts two entries per pair, so this
		// over-allocates and is cut below. Only the low count bits of a value are used. Example:
		// {1, 1, 15, 501} packs 16 bits into 2 bytes.
		byte[] data = new byte[pairs.length * 4 + bytes.length];
		int position = 0;
		for (int k = 0; k < pairs.length; k += 2) {
			for (int bit = pairs[k] - 1; bit >= 0; bit--, position++) {
				data[position >> 3] |= (pairs[k + 1] >> bit & 1) << 7 - (position & 7);
			}
		}
		// (position + 7) >> 3 rounds the bits up to whole bytes: 9 bits give 2 bytes.
		data = java.util.Arrays.copyOf(data, (position + 7 >> 3) + bytes.length);
		for (int k = 0; k < bytes.length; k++) {
			data[(position + 7 >> 3) + k] = (byte) bytes[k];
		}
		return data;
	}

	static void handle(int opcode, byte[] payload) throws IOException {
		GameConnection.handle(opcode, new PacketReader(payload), payload.length);
	}

	/** A zone packet: the world tile (plane 0), the id and the rest. */
	static byte[] zone(int x, int y, int id, int... rest) {
		// x and y as shorts, plane byte 0 and the id short make 7 bytes; each of rest is cut to a
		// byte.
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(7 + rest.length);
		buffer.putShort((short) x).putShort((short) y).put((byte) 0).putShort((short) id);
		for (int b : rest) {
			buffer.put((byte) b);
		}
		return buffer.array();
	}

	static void ticks(int count) {
		for (int k = 0; k < count; k++) {
			game.tick();
		}
	}

	@Test
	@Order(6)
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
			InputState.pendingClickY = 545 * -1392249275;
		}
		game.tick();
		client.keyHandler.listener = client.keyboard;
		for (char c : "hi!".toCharArray()) {
			client.keyHandler.queue(2, c);
		}
		// 85 takes the '!' off, leaving "hi". 84 is the Enter that chat() also sends, and it runs
		// the handler.
		client.keyHandler.queue(0, 85);
		client.keyHandler.queue(0, 84);
		game.tick();
		game.tick();
		assertEquals("You typed: hi", values.text);
		assertNull(client.keyboard.getFocus(0));
	}

	/** Draws a game frame on a canvas of the display mode's size, as the loop does. */
	static void drawFrame() {
		// The canvas is made once at the size of the first call; later calls reuse it even if the
		// mode changes.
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
		// A new handler per event, then one tick to act on it.
		new MouseHandler().handleEvent(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false,
				button == 1 ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3));
		game.tick();
	}

	/** Where the middle of scene tile (x, y) is drawn. */
	static int[] screenPoint(int x, int y) {
		int[][] corners = GameView.tileCorners(client.scene, GameContext2.instance.view, 0, x, y);
		// The middle of corners 0 and 2, which are opposite each other, is the middle of the tile.
		return new int[] { (corners[0][0] + corners[0][2]) / 2, (corners[1][0] + corners[1][2]) / 2 };
	}

	/** The body of the packet queued last (after its id byte). */
	static byte[] lastPacketBody() {
		RecyclableNode packet = client.connection.queue.peekLast();
		// From byte 1 up to the write offset: the body without the id byte.
		return Arrays.copyOfRange(packet.buffer.data, 1, packet.buffer.offset * 1216585693);
	}

	@Test
	@Order(7)
	void aLeftClickOnATileSendsTheWalkPacketAndThePlayerStepsThere() throws Exception {
		DisplayMode.update(true, (byte) 0);
		drawFrame();
		Entity local = LocalPlayerHolder.localPlayer;
		// Two tiles east and one north of the player.
		int x = (local.fineX * 303437413 >> 7) + 2;
		int y = (local.fineY * -1160761169 >> 7) + 1;
		int[] point = screenPoint(x, y);
		press(point[0], point[1], 1);
		// The length, no keys held, the world x and y (high byte, then low byte + 128), the two
		// extras, the camera angle, the fixed bytes, the player's fine position, the end byte.
		ByteBuffer body = ByteBuffer.wrap(lastPacketBody());
		assertEquals(18, body.get());
		assertEquals(0, body.get());
		// High byte, then the low byte plus 128. For 3224 (0x0C98) that is 0x0C and 0x18.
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
			// The player never moves more than 2 tiles from the start, so it never overshoots the
			// target.
			assertTrue((local.fineX * 303437413 >> 7) - startX <= 2);
			Thread.sleep(5);
		}
		assertEquals(x, local.fineX * 303437413 >> 7);
		assertEquals(y, local.fineY * -1160761169 >> 7);
		assertEquals(0, client.destinationX);
	}

	@Test
	@Order(8)
	void theMenuIsBuiltAndChosenThroughTheOpcodeTable() throws Exception {
		// Over the minimap no tile is under the mouse, though the ground on its rows reaches past
		// the view's left edge.
		NavNode area = GameView.minimap.getMask(InterfaceHolder.loader, false);
		// The middle of the minimap mask's middle row.
		int row = area.maskHeight() / 2;
		mouse(MouseEvent.MOUSE_MOVED, GameView.minimapX + area.rowStarts()[row] + area.rowWidths()[row] / 2, GameView.minimapY + row);
		drawFrame();
		assertEquals(-1, GameView.hoverX);
		// The rock on tile 3217, 3218: a right click opens the menu for its tile.
		int[] point = screenPoint(3217 - 3168, 3218 - 3168);
		press(point[0], point[1], 2);
		assertTrue(client.menuOpen);
		MenuEntryStore menu = client.menu;
		// Entries are indexed from Cancel at 0 up to the top option at 3.
		assertEquals(4, menu.entryCount * -212704113);
		MenuAction[] types = { MenuAction.CANCEL, MenuAction.WALK, MenuAction.GAME_OBJECT_SECOND_OPTION, MenuAction.GAME_OBJECT_FIRST_OPTION };
		String[] texts = { "Cancel", "Walk here", "Prospect Rock", "Mine Rock" };
		for (int i = 0; i < 4; i++) {
			assertEquals(types[i], new MenuEntryImpl(menu, i).getType());
			assertEquals(texts[i], menu.getEntryText(i, 0));
		}
		// An open menu is not rebuilt, and takes no entries of the client's own.
		drawFrame();
		// -1 means the entry was not added.
		assertEquals(-1, RadialBlurRenderer.addMenuEntry("Walk here", "", MenuAction.WALK.getId(), 0, 0, 0, -1, false, -1, 0));
		assertEquals(4, menu.entryCount * -212704113);
		// Choosing Mine sends the location's option 1 with its id and world tile.
		press(menu.x * 1699925617 + 5, menu.rowY(3) - 5, 1);
		assertFalse(client.menuOpen);
		// 0x0C91 is 3217 and 0x0C92 is 3218, the rock's world tile.
		assertArrayEquals(new byte[] { 1, 0, 2, 0x0c, (byte) 0x91, 0x0c, (byte) 0x92 }, lastPacketBody());
		// A host-made entry is acted on by its consumer, and sends nothing.
		drawFrame();
		press(point[0], point[1], 2);
		List<Object> chosen = new ArrayList<>();
		// The host's entry goes in after the four, at row 4.
		MenuEntry entry = game.getMenu().createMenuEntry().setOption("Host").onClick(chosen::add);
		int queued = client.connection.queue.size();
		press(menu.x * 1699925617 + 5, menu.rowY(4) - 5, 1);
		assertEquals(List.of(entry), chosen);
		assertEquals(queued, client.connection.queue.size());
	}

	/** The loudest sample of the last seconds the sound device wrote to its WAV file. */
	static int loudestOfLast(double seconds) throws IOException {
		// 44 bytes of WAV header come first. Each second is 22050 frames of 4 bytes, read as
		// little-endian 16-bit samples: 0.5 s is the last 44100 bytes. The length is rounded down
		// to even so samples stay aligned.
		byte[] wav = Files.readAllBytes(new File(dir, "sound.wav").toPath());
		int loudest = 0;
		for (int at = Math.max(44, wav.length / 2 * 2 - (int) (seconds * 22050) * 4); at + 1 < wav.length; at += 2) {
			loudest = Math.max(loudest, Math.abs((short) (wav[at] & 0xff | wav[at + 1] << 8)));
		}
		return loudest;
	}

	/** Runs client cycles for the milliseconds given. */
	static void tickFor(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			game.tick();
			Thread.sleep(5);
		}
	}

	/** The server's music packet for one track (65535 stops the music), without fades. */
	static void music(int track) throws IOException {
		// 11 bytes: a 1, the track as a big-endian short, then eight zeros.
		GameConnection.handle(GameConnection.MUSIC, new PacketReader(new byte[] {1, (byte) (track >> 8), (byte) track, 0, 0, 0, 0, 0, 0, 0, 0}), 11);
	}

	/** Runs client cycles until the first current track has started, or 30 seconds pass. */
	static MusicTrack startedTrack() throws InterruptedException {
		// On timeout the unstarted track is returned; the caller asserts started.
		MusicTrack track = (MusicTrack) MusicState.currentTracks.get(0);
		for (long end = System.currentTimeMillis() + 30000; !track.started && System.currentTimeMillis() < end;) {
			game.tick();
			Thread.sleep(5);
		}
		return track;
	}

	@Test
	@Order(9)
	void theServersTrackPlaysStopsPlaysAgainAndTheMusicVolumeSilencesIt() throws Exception {
		// The server starts track 0 after the login.
		assertTrue(startedTrack().started);
		// Music volume 102 of 127 on the synthesizer's scale of 256.
		assertEquals(205, MusicSystem.synthesizers.get(0).getMasterVolume());
		// Worked: 102 * 256 / 127 = 205.6, truncated to 205.
		tickFor(1500);
		assertTrue(loudestOfLast(0.5) > 1000);
		music(65535);
		tickFor(1000);
		assertEquals(0, loudestOfLast(0.5));
		// Started again, the track's file, handed out once and dropped, is read again.
		music(0);
		assertTrue(startedTrack().started);
		tickFor(1500);
		assertTrue(loudestOfLast(0.5) > 1000);

		long events = posted.stream().filter(VolumeChanged.class::isInstance).count();
		// -5 is clamped to level 0; the change posts one VolumeChanged and silences the music.
		RenderSlot.setClampedLevel(-5, 0);
		assertEquals(events + 1, posted.stream().filter(VolumeChanged.class::isInstance).count());
		tickFor(1500);
		assertEquals(0, loudestOfLast(0.5));
		// Area sounds: the location by the pond has a sound key.
		assertTrue(posted.stream().anyMatch(AmbientSoundEffectCreated.class::isInstance));
	}

	@Test
	@Order(10)
	void aSoundEffectFromTheServerIsMixedIn() throws Exception {
		// Effect 0.
		GameConnection.handle(GameConnection.SOUND_EFFECT, new PacketReader(new byte[] {0, 0}), 2);
		tickFor(400);
		assertTrue(loudestOfLast(0.3) > 10000);
		// The mixer adds it at the effects volume, and drops it once it has played.
		tickFor(1000);
		assertEquals(0, loudestOfLast(0.3));
	}

	/** A mouse event of the kind given at (x, y), with the left button, through the canvas's listener. */
	static void mouse(int id, int x, int y) {
		new MouseHandler().handleEvent(new MouseEvent(new Canvas(), id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Notches of the wheel (negative away from the user) through the canvas's wheel listener, then one client tick. */
	static void wheel(int notches) {
		client.mouseWheel.mouseWheelMoved(new MouseWheelEvent(new Canvas(), MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, notches));
		game.tick();
	}

	@Test
	@Order(40)
	void theWorldMapComponentDrawsTheMapZoomsByTheWheelPansAndFindsAClickedLocation() {
		// The Map tab shows the map panel, whose world-map component draws the map: at the area's
		// zoom 4 its box (16, 32, 568 by 400) shows 142 by 100 map tiles around the map's middle
		// (map tile 672, 672), so the spawn's location, at map tile 662, 662, is at (260, 268).
		InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | 25);
		game.tick();
		drawFrame();
		// x: 16 + (662 - 672 + 71) * 4 = 260.
		assertEquals(0xffffff, Viewport.pixels[268 * Viewport.width + 260]);
		// A click there finds it and says where it is in the world.
		mouse(MouseEvent.MOUSE_PRESSED, 261, 269);
		// One pixel inside the marker.
		game.tick();
		mouse(MouseEvent.MOUSE_RELEASED, 261, 269);
		game.tick();
		assertEquals("Found on the world map: location 4 at 3222, 3222", MessageLog.messages.peekFirst().text);
		assertEquals(java.util.Set.of(4), ClientCaches.worldMap.marked);
		// Three notches towards the user over it show about twice the tiles: zoom 2, as the view reads it.
		wheel(3);
		assertEquals(2.0F, ClientCaches.worldMap.view.getZoomLevel(568, 284));
		// A drag of 41 pixels to the right moves the map 20 tiles west, the pixel left over for the next.
		int centerX = ClientCaches.worldMap.centerX;
		mouse(MouseEvent.MOUSE_PRESSED, 300, 300);
		game.tick();
		mouse(MouseEvent.MOUSE_DRAGGED, 341, 300);
		game.tick();
		mouse(MouseEvent.MOUSE_RELEASED, 341, 300);
		game.tick();
		// At zoom 2, 41 pixels is 20 tiles with 1 pixel over.
		assertEquals(centerX - 20, ClientCaches.worldMap.centerX);
		// The Map tab again closes the panel, so later tests see the game view.
		InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | 25);
		game.tick();
	}

	@Test
	@Order(41)
	void theSettingsButtonsReachEachSetterChangeThePictureAndComeBackFromThePreferenceFile() throws Exception {
		drawFrame();
		Entity local = LocalPlayerHolder.localPlayer;
		int x = local.fineX * 303437413 >> 7;
		int y = local.fineY * -1160761169 >> 7;
		// The screen width of 3 tiles, compared again once the camera is nearer.
		int span = screenPoint(x + 3, y)[0] - screenPoint(x, y)[0];
		// The Settings tab shows the panel with the values; then Off for the music (button 67),
		// the sound effects (70) and the area sounds (72), brightness 4 (77) and the camera near (79).
		InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | 21);
		game.tick();
		ComponentNode[] root = InterfaceHolder.loader.components[InterfaceTree.ROOT];
		assertEquals("Camera zoom: 25", root[66].text);
		long events = posted.stream().filter(VolumeChanged.class::isInstance).count();
		for (int button : new int[] {67, 70, 72, 77, 79}) {
			InterfaceTree.runOp(1, InterfaceTree.ROOT << 16 | button);
		}
		game.tick();
		// The three audio buttons post one VolumeChanged each.
		assertEquals(events + 3, posted.stream().filter(VolumeChanged.class::isInstance).count());
		assertEquals(0, Settings.audio.getMusicVolume(0));
		assertEquals(0.9, Rasterizer.context.textureProvider.getBrightness(), 1e-9);
		// The brightness change empties the world map's image cache.
		assertTrue(ClientCaches.worldMap.view.regions[1][1].images.isEmpty());
		assertEquals(40, GameContext2.instance.view.zoom);
		assertEquals("Brightness (1 brightest): 4", root[65].text);
		// The ground is drawn at brightness 0.9, the camera nearer.
		drawFrame();
		int[] point = screenPoint(x - 1, y - 2);
		assertEquals(RegionTile.adjust(client.scene.tilePaints[client.scene.indexOf(0, x - 1, y - 2)].rgb, 0.9), Viewport.pixels[point[1] * Viewport.width + point[0]]);
		assertTrue(screenPoint(x + 3, y)[0] - screenPoint(x, y)[0] > span * 3 / 2);
		// Two notches of the wheel away from the user over the game view bring the camera nearer still.
		mouse(MouseEvent.MOUSE_MOVED, 300, 200);
		wheel(-2);
		// 40 + 2 * 3 = 46: three zoom steps per notch.
		assertEquals(46, GameContext2.instance.view.zoom);
		// Saved as they were set: the preferences read from the file again at start hold them.
		game.taskExecutor.submit(() -> {}).get();
		client.readPreferences();
		SettingsStore saved = SettingsHolder.preferences;
		assertEquals(0, Settings.audio.getMusicVolume(0));
		assertEquals(0, saved.getEffectsVolume(0));
		assertEquals(0, saved.getAreaVolumeRaw((byte) 0));
		assertEquals(0.9, saved.getBrightness(0), 1e-9);
		assertEquals(46, SettingsStore.getCameraZoomStatic2(saved, (short) 0));
	}

	/** Clicks the chat line under the message box, types the line and presses Enter; its handler runs. */
	static void chat(String line) {
		// The chat line under the message box.
		press(100, 580, 1);
		client.keyHandler.listener = client.keyboard;
		for (char c : line.toCharArray()) {
			client.keyHandler.queue(2, c);
		}
		client.keyHandler.queue(0, 84);
		game.tick();
	}

	/** The pixels of the text colour in the 120 by 160 box over the local player's tile. */
	static long overheadPixels() {
		drawFrame();
		Entity local = LocalPlayerHolder.localPlayer;
		int[] point = screenPoint(local.fineX * 303437413 >> 7, local.fineY * -1160761169 >> 7);
		// 120 pixels wide, centred on the tile point, and 160 high ending at it. The box must stay
		// inside the frame, or the index runs off the pixel array.
		return java.util.stream.IntStream.range(0, 120 * 160)
				.filter(k -> Viewport.pixels[(point[1] - 160 + k / 120) * Viewport.width + point[0] - 60 + k % 120] == 0xffff00).count();
	}

	@Test
	@Order(50)
	void aTypedLineGoesToTheServerAndComesBackInThePlayerInfoOverThePlayerAndInTheMessageBox() throws Exception {
		assertEquals(0, overheadPixels());
		chat("hello");
		// Enter clears the field.
		assertEquals("", root(28).getBuffer(0).textBuffer.getText());
		WorkQueue local = LocalPlayerHolder.localPlayer.owner;
		tickWhile(() -> local.overheadText == null);
		MessageLog message = MessageLog.messages.peekFirst();
		// "hello" comes back capitalised.
		assertEquals("alice: Hello", message.sender + ": " + message.text);
		assertTrue(overheadPixels() > 20);
		// The tick that read it counted the first of its 100 cycles.
		assertEquals(99, local.overheadTextCycle * 22620195);
		// 99 more ticks end the 100 cycles.
		ticks(99);
		assertEquals(0, overheadPixels());
	}

	@Test
	@Order(51)
	void aLineThatStartsWithTwoColonsRunsOnTheServersConsoleAndAnEmptyOneSendsNothing() throws Exception {
		// An empty line and "::" on its own both send nothing.
		for (String line : new String[] {"", "::"}) {
			DecodeUtil.pushString(line);
			DecodeUtil.runHandler(5000, null, false);
		}
		assertTrue(client.connection.queue.isEmpty());
		chat("::message hi");
		tickWhile(() -> !MessageLog.messages.peekFirst().text.equals("hi"));
		// The console's message has no sender.
		assertEquals("", MessageLog.messages.peekFirst().sender);
	}

	/** The lines of a text component of the root, colour tags left out. */
	static List<String> lines(int file) {
		// -1 keeps trailing empty lines, so empty slots still count as rows.
		return List.of(InterfaceHolder.loader.components[InterfaceTree.ROOT][file].text.replaceAll("</?col[^>]*>", "").split("<br>", -1));
	}

	@Test
	@Order(30)
	void theExchangePanelShowsTheSlotsAndIsWrittenAgainWhenAnOfferComesIn() throws Exception {
		// The load handler wrote the slots the server sent after login; an empty slot says only that.
		assertEquals(List.of("State", "Buying", "Selling", "Buying", "Finished", "Empty", "Empty", "Empty", "Empty"), lines(83));
		assertEquals(List.of("Item", "Bread", "Gem", "Rope", "Axe", "", "", "", ""), lines(84));
		assertEquals(List.of("Progress", "40 of 100", "0 of 5", "0 of 20", "1 of 1", "", "", "", ""), lines(86));
		// Slot 4: selling (8) 20 Gems (5) at 15 each, trading (2), 12 sold for 180.
		handle(GameConnection.EXCHANGE_OFFER, ByteBuffer.allocate(20).put((byte) 4).put((byte) (8 | 2)).putShort((short) 5).putInt(15).putInt(20)
				.putInt(12).putInt(180).array());
		game.tick();
		String[] slot = { "5", "Selling", "Gem", "15 gp", "12 of 20" };
		for (int column = 0; column < slot.length; column++) {
			assertEquals(slot[column], lines(82 + column).get(5));
		}
		assertEquals("Empty", lines(83).get(6));
	}

	@Test
	@Order(31)
	void theHistoryFromItsPacketIsShownAndEachSortButtonReordersIt() throws Exception {
		// World, seconds since it finished, item (2 Bread, 3 Rope, 5 Gem), quantity, price.
		int[][] records = { { 4, 30, 2, 7, 40 }, { 2, 4000, 5, 3, 900 }, { 9, 500, 3, 12, 20 } };
		// Quantity is sent as total and sold, and spent is quantity * price.
		String[] owners = { "Gus", "Hal", "Ivy" };
		ByteBuffer history = ByteBuffer.allocate(200).put((byte) records.length);
		for (int k = 0; k < records.length; k++) {
			int[] r = records[k];
			history.putShort((short) r[0]).put(owners[k].getBytes()).put((byte) 0).putInt(r[1]);
			history.put((byte) 5).putShort((short) r[2]).putInt(r[4]).putInt(r[3]).putInt(r[3]).putInt(r[3] * r[4]).put((byte) 0);
		}
		handle(GameConnection.EXCHANGE_HISTORY, Arrays.copyOf(history.array(), history.position()));
		game.tick();
		assertEquals(List.of("Item", "Bread", "Gem", "Rope"), lines(98));
		// 30 s is 0:00:30, 4000 s is 1:06:40 and 500 s is 0:08:20.
		assertEquals(List.of("Finished ago", "0:00:30", "1:06:40", "0:08:20"), lines(103));
		// The Exchange tab shows the panel; a click on each button sorts: by time (the newest
		// first), world, name, quantity and price.
		press(640, 328, 1);
		// Every button sorts ascending by its value: fewest seconds (the newest) first, then world
		// 2, 4, 9, the names, quantities 3, 7, 12 and prices 20, 40, 900.
		game.tick();
		String[][] orders = { { "Bread", "Rope", "Gem" }, { "Gem", "Bread", "Rope" }, { "Bread", "Gem", "Rope" }, { "Gem", "Bread", "Rope" },
				{ "Rope", "Bread", "Gem" } };
		for (int k = 0; k < orders.length; k++) {
			// Five buttons 76 pixels apart from x 144, clicked 20 pixels in.
			press(8 + 136 + 76 * k + 20, 8 + 184 + 10, 1);
			game.tick();
			assertEquals(List.of("Item", orders[k][0], orders[k][1], orders[k][2]), lines(98), "button " + k);
		}
		assertEquals(List.of("Owner", "Ivy", "Gus", "Hal"), lines(102));
		assertEquals(List.of("Price", "20 gp", "40 gp", "900 gp"), lines(100));
		// The Exchange tab again hides the panel.
		press(640, 328, 1);
		game.tick();
		assertTrue(InterfaceHolder.loader.components[InterfaceTree.ROOT][80].hidden);
	}

	/** The root's component of that file id. */
	static ComponentNode root(int file) {
		return InterfaceHolder.loader.components[InterfaceTree.ROOT][file];
	}

	/**
	 * Types the name into the friends panel's field and clicks its button k (0 add friend, 1
	 * remove friend, 2 add ignore, 3 remove ignore, 4 join chat, 5 leave chat, 6 rank friend, 7 kick
	 * member); the button's handler runs, and what it sends stays queued.
	 */
	static void friendsButton(String name, int k) {
		// Button k is at (614 + k % 2 * 94, 399 + k / 2 * 20): button 5 is at (708, 439). The
		// flush sends what the handler queued.
		root(33).getBuffer(0).setText(name);
		press(614 + k % 2 * 94, 399 + k / 2 * 20, 1);
		Dispatcher.instance.flush();
	}

	/**
	 * Adds the name with button add: its packet goes, and the server's list comes back into the
	 * lists' text (a listener of the lists); the button after add removes it, posting RemovedFriend.
	 */
	static void addAndRemove(String name, int add, String listed) throws Exception {
		friendsButton(name, add);
		// A length byte (the name's length + 1), the name, then 0: "bob" goes as 4, 'b', 'o', 'b',
		// 0.
		assertArrayEquals(((char) (name.length() + 1) + name + "\0").getBytes(), lastPacketBody());
		assertEquals("", root(33).getBuffer(0).textBuffer.getText());
		tickWhile(() -> !root(46).text.contains(name));
		assertTrue(root(46).text.contains(listed), root(46).text);

		friendsButton(name, add + 1);
		assertTrue(posted.get(posted.size() - 1) instanceof RemovedFriend);
		assertArrayEquals(((char) (name.length() + 1) + name + "\0").getBytes(), lastPacketBody());
		game.tick();
		assertFalse(root(46).text.contains(name));
	}

	@Test
	@Order(20)
	void theFriendsPanelAddsAFriendTheServerListsAndRemovesIt() throws Exception {
		// The Friends tab.
		press(692, 303, 1);
		Dispatcher.instance.flush();
		assertFalse(root(30).hidden);
		addAndRemove("bob", 0, "<br>bob - offline, rank 0<br><col=ffb040>Ignores");
	}

	@Test
	@Order(21)
	void theFriendsPanelIgnoresANameAndRemovesIt() throws Exception {
		addAndRemove("eve", 2, "Ignores</col><br>eve<br>");
	}

	@Test
	@Order(22)
	void theFriendsPanelJoinsAChannelShowsItsMembersComingAndGoingAndLeaves() throws Exception {
		friendsButton("alice", 4);
		// 6 = 5 letters of "alice" + 1.
		assertArrayEquals("\6alice\0".getBytes(), lastPacketBody());
		tickWhile(() -> !root(46).text.contains("alice"));
		assertTrue(root(46).text.endsWith("Friends chat</col><br>alice - world 1, rank 7"), root(46).text);
		// A member joins and leaves through the member packet.
		handle(GameConnection.FRIENDS_CHAT_MEMBER, new byte[] {'k', 'i', 'm', 0, 0, 2, 0, 0});
		assertTrue(posted.get(posted.size() - 1) instanceof FriendsChatMemberJoined);
		game.tick();
		assertTrue(root(46).text.endsWith("<br>alice - world 1, rank 7<br>kim - world 2, rank 0"), root(46).text);
		handle(GameConnection.FRIENDS_CHAT_MEMBER, new byte[] {'k', 'i', 'm', 0, 0, 2, -128});
		assertTrue(posted.get(posted.size() - 1) instanceof FriendsChatMemberLeft);
		game.tick();
		assertTrue(root(46).text.endsWith("<br>alice - world 1, rank 7"));

		friendsButton("", 5);
		// Leaving sends an empty body.
		assertArrayEquals(new byte[0], lastPacketBody());
		tickWhile(() -> CacheReset.rootWidget != null);
		game.tick();
		assertTrue(root(46).text.endsWith("Friends chat</col><br>"));
	}

	/** A line for the server's console. */
	static void console(String line) throws IOException {
		serverConsole.write((line + "\n").getBytes());
		serverConsole.flush();
	}

	@Test
	@Order(23)
	void theRankButtonStepsAFriendsRankShownInTheFriendsListAndAmongTheMembersOfOnesOwnChat() throws Exception {
		friendsButton("dave", 0);
		friendsButton("alice", 4);
		// Wait until the client is in its own chat.
		tickWhile(() -> CacheReset.rootWidget == null);
		// The server's console puts dave into alice's chat.
		console("chatjoin alice dave");
		tickWhile(() -> !root(46).text.endsWith("<br>dave - world 2, rank 0"));
		friendsButton("dave", 6);
		// The name, then the new rank 1.
		assertArrayEquals("\6dave\0\1".getBytes(), lastPacketBody());
		tickWhile(() -> !root(46).text.endsWith("<br>dave - world 2, rank 1"));
		// The friends list may show dave either offline or on world 2.
		assertTrue(root(46).text.matches("(?s).*Friends</col><br>dave - (offline|world 2), rank 1<br>.*<br>alice - world 1, rank 7<br>dave - world 2, rank 1"),
				root(46).text);
	}

	@Test
	@Order(24)
	void theKickButtonRemovesAMemberOfOnesOwnChatAndIsRefusedInAnothers() throws Exception {
		console("chatjoin alice erin");
		tickWhile(() -> !root(46).text.endsWith("<br>erin - world 2, rank 0"));
		long left = posted.stream().filter(FriendsChatMemberLeft.class::isInstance).count();
		friendsButton("erin", 7);
		// The channel (0), erin's index (2), the flag, then the name.
		assertArrayEquals(new byte[] {9, 0, 0, 2, 1, 'e', 'r', 'i', 'n', 0}, lastPacketBody());
		tickWhile(() -> root(46).text.contains("erin"));
		assertTrue(root(46).text.endsWith("<br>alice - world 1, rank 7<br>dave - world 2, rank 1"), root(46).text);
		assertEquals(left + 1, posted.stream().filter(FriendsChatMemberLeft.class::isInstance).count());

		friendsButton("bob", 4);
		// Wait until the client is in bob's channel, where alice is not the owner.
		tickWhile(() -> !CacheReset.rootWidget.getName().equals("bob"));
		friendsButton("alice", 7);
		String refusal = "Only the owner of a friends chat can remove its members.";
		tickWhile(() -> MessageLog.messages.isEmpty() || !refusal.equals(MessageLog.messages.peekFirst().text));
		assertEquals(refusal, MessageLog.messages.peekFirst().text);
		assertTrue(root(46).text.endsWith("Friends chat</col><br>alice - world 1, rank 0"), root(46).text);
		friendsButton("", 5);
		tickWhile(() -> CacheReset.rootWidget != null);
	}

	/** How many pixels of the frame last drawn are of the colour. */
	static long pixels(int rgb) {
		// The top byte is masked off, so only the colour counts.
		return Arrays.stream(Viewport.pixels).filter(pixel -> (pixel & 0xffffff) == rgb).count();
	}

	@Test
	@Order(60)
	void aHitAndAHealthBarFromTheNpcInfoShowOverTheNpcUntilTheyExpire() throws Exception {
		// NPC 501 appears on 3220, 3220 with a hit (type 0, amount 5, no delay) and health bar 1 (30 x 5, front green,
		// back red, full at 30) at 15.
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 501, 2, 2, 16, 1, 14, 3220, 14, 3220, 1, 1, 1, 0 }, 4, 128 + 1, 0, 5, 0,
				1, 1, 0, 0, -15));
		// 15 of the bar's 30 columns are full, 5 rows each: 75 green pixels.
		drawFrame();
		assertEquals(15 * 5, pixels(0x00c000));
		// The back's other half, and the red hitmark.
		assertTrue(pixels(0xc00000) > 15 * 5);
		// The bar falls from 15 to 9 over 10 cycles: halfway it shows 12.
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 501, 2, 3, 1, 1, 1, 0 }, 4, 128, 1, 1, 10, 0, -15, -9));
		// 15 - (15 - 9) * 5 / 10 = 12.
		ticks(5);
		drawFrame();
		assertEquals(12 * 5, pixels(0x00c000));
		// 70 cycles after it came the hit is gone; the bar shows 9 until 70 cycles after its fall.
		ticks(66);
		drawFrame();
		assertEquals(9 * 5, pixels(0x00c000));
		// The back shows the other 30 - 9 = 21 columns.
		assertEquals(21 * 5, pixels(0xc00000));
		ticks(10);
		drawFrame();
		assertEquals(0, pixels(0x00c000) + pixels(0xc00000));
		// NPC 501 is removed, so the later NPC tests start without it.
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 501, 2, 0, 1, 0 }));
	}

	@Test
	@Order(90)
	void anotherPlayerIsPlacedInViewWithTheNameOfItsAppearance() throws Exception {
		// Index 2047 is the other player; wait until it arrives.
		tickWhile(() -> client.worldView.players.byIndex(2047) == null);
		assertEquals("Bob", ((Entity) client.worldView.players.byIndex(2047)).nameKey.getName());
	}

	@Test
	@Order(91)
	void anNpcFrameAddsAnNpcThatAnimatesAndRemovesIt() throws Exception {
		WorldView2 view = client.worldView;
		posted.clear();
		// NPC 500 of definition 1 appears on 3220, 3220 with animation 2 (4 frames of 10 cycles, restart mode 2).
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 500, 2, 2, 16, 1, 14, 3220, 14, 3220, 1, 1, 1, 0 }, 1, 0, 2, 128));
		PlayerState npc = (PlayerState) view.npcs.byIndex(500);
		assertEquals((3220 - 3168) * 128 + 64, npc.x * 303437413);
		assertEquals(2, npc.getAnimationId((byte) 0));
		// One change as it takes its definition (no animation), one for the animation.
		assertEquals(2, posted.stream().filter(AnimationChanged.class::isInstance).count());
		// 15 cycles into frames of 10 is frame 1.
		ticks(15);
		assertEquals(1, npc.animator.getFrameIndex((byte) 0));
		// Sent again, it goes on from its frame; then it runs out and stops.
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 500, 2, 3, 1, 1, 1, 0 }, 1, 0, 2, 128));
		assertEquals(2, npc.getAnimationId((byte) 0));
		assertEquals(1, npc.animator.getFrameIndex((byte) 0));
		// 40 more cycles run past 4 frames of 10, so the animation ends.
		ticks(40);
		assertEquals(-1, npc.getAnimationId((byte) 0));
		// A step east, then it leaves.
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 500, 2, 1, 3, 4, 1, 0, 1, 0 }));
		assertEquals((3221 - 3168) * 128 + 64, npc.x * 303437413);
		handle(GameConnection.NPC_INFO, bits(new int[] { 1, 1, 15, 500, 2, 0, 1, 0 }));
		assertNull(view.npcs.byIndex(500));
	}

	@Test
	@Order(92)
	void zonePacketsAddChangeAndRemoveAGroundItem() throws Exception {
		posted.clear();
		Tile tile = client.worldView.scene.getTiles()[0][3223 - 3168][3223 - 3168];
		handle(WorldUpdates.ITEM_ADD, zone(3223, 3223, 1, 0, 0, 0, 10));
		// Item 1, quantity 10.
		assertEquals(1, tile.getGroundItems().size());
		assertTrue(posted.stream().anyMatch(ItemSpawned.class::isInstance));
		handle(WorldUpdates.ITEM_QUANTITY, zone(3223, 3223, 1, 0, 0, 0, 25));
		assertEquals(25, ((GroundItem) tile.getGroundItems().get(0)).value * -1278625025);
		// The item now has 25, so removing a quantity of 10 finds nothing.
		handle(WorldUpdates.ITEM_REMOVE, zone(3223, 3223, 1, 0, 0, 0, 10));
		assertEquals(1, tile.getGroundItems().size());
		handle(WorldUpdates.ITEM_REMOVE, zone(3223, 3223, 1, 0, 0, 0, 25));
		// With its last item gone, the tile's list is null, not empty.
		assertNull(tile.getGroundItems());
	}

	@Test
	@Order(93)
	void aLocationChangeStandsAfterItsDelayAndTheTreeComesBack() throws Exception {
		int x = 3218 - 3168;
		int y = 3225 - 3168;
		GroundTile tile = client.scene.tiles[0][x][y];
		int[][] flags = client.collisionMaps[0].getFlags();
		assertEquals(1, tile.locations[0].id);
		// The tree goes (id 65535, type 10) 3 cycles from now, for 5 cycles.
		handle(WorldUpdates.LOC_CHANGE, zone(3218, 3225, 65535, 10 << 2, 0, 3, 0, 5));
		// The change lands on the fourth tick, not the third.
		ticks(3);
		assertEquals(1, tile.locations[0].id);
		ticks(1);
		assertNull(tile.locations[0]);
		// The tile's blocking flag goes with the tree and comes back with it.
		assertEquals(0, flags[x][y] & 0x100);
		ticks(5);
		assertEquals(1, tile.locations[0].id);
		assertNotEquals(0, flags[x][y] & 0x100);
	}

	@Test
	@Order(94)
	void aRegionLoadedAgainStartsFromAClearedView() throws Exception {
		handle(WorldUpdates.ITEM_ADD, zone(3223, 3223, 1, 0, 0, 0, 10));
		assertNotNull(client.worldView.npcs.byIndex(1));
		GameConnection.current.close("");
		// The maps archive hands each file out once; the second load reads the groups again.
		MapLoader.loadMap(402, 402, false, (byte) 0);
		// Closing the connection first makes the load start over until state 30 is reached again.
		tickUntil(30);
		assertNull(client.worldView.npcs.byIndex(1));
		assertNull(client.worldView.tileEntities[0][3223 - 3168][3223 - 3168]);
		// The local player is kept at index 1 across the reload.
		assertSame(LocalPlayerHolder.localPlayer, client.worldView.players.byIndex(1));
		assertNotNull(client.scene.tilePaints[client.scene.indexOf(0, 3222 - 3168, 3222 - 3168)]);
		GroundTile tree = client.scene.tiles[0][3218 - 3168][3225 - 3168];
		// One location on the tree's tile: the reload did not add it a second time.
		assertEquals(1, tree.count * 422153801);
		assertEquals(1, tree.locations[0].id);
	}
}
