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

import net.runelite.api.events.AmbientSoundEffectCreated;
import net.runelite.api.events.VolumeChanged;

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

	/** The loudest sample of the last seconds the sound device wrote to its WAV file. */
	static int loudestOfLast(double seconds) throws IOException {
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
		GameConnection.handle(GameConnection.MUSIC, new PacketReader(new byte[] {1, (byte) (track >> 8), (byte) track, 0, 0, 0, 0, 0, 0, 0, 0}), 11);
	}

	/** Runs client cycles until the first current track has started, or 30 seconds pass. */
	static MusicTrack startedTrack() throws InterruptedException {
		MusicTrack track = (MusicTrack) MusicState.currentTracks.get(0);
		for (long end = System.currentTimeMillis() + 30000; !track.started && System.currentTimeMillis() < end;) {
			game.tick();
			Thread.sleep(5);
		}
		return track;
	}

	@Test
	@Order(5)
	void theServersTrackPlaysStopsPlaysAgainAndTheMusicVolumeSilencesIt() throws Exception {
		// The server starts track 0 after the login.
		assertTrue(startedTrack().started);
		// Music volume 102 of 127 on the synthesizer's scale of 256.
		assertEquals(205, MusicSystem.synthesizers.get(0).getMasterVolume());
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
		RenderSlot.setClampedLevel(-5, 0);
		assertEquals(events + 1, posted.stream().filter(VolumeChanged.class::isInstance).count());
		tickFor(1500);
		assertEquals(0, loudestOfLast(0.5));
		// Area sounds: the location by the pond has a sound key.
		assertTrue(posted.stream().anyMatch(AmbientSoundEffectCreated.class::isInstance));
	}

	@Test
	@Order(6)
	void aSoundEffectFromTheServerIsMixedIn() throws Exception {
		GameConnection.handle(GameConnection.SOUND_EFFECT, new PacketReader(new byte[] {0, 0}), 2);
		tickFor(400);
		assertTrue(loudestOfLast(0.3) > 10000);
		// The mixer adds it at the effects volume, and drops it once it has played.
		tickFor(1000);
		assertEquals(0, loudestOfLast(0.3));
	}

	@Test
	@Order(7)
	void theWorldMapDrawsItsRegionsAndFindsAClickedLocation() {
		WorldMap map = (WorldMap) game.getWorldMap();
		Renderer.canvas = new CanvasBuffer(765, 503);
		Renderer.canvas.draw();
		map.draw(0, 0, 400, 400, 1);
		// At zoom 4 the box shows 100 tiles around the map's middle (map tile 672 of 576 to 768);
		// the spawn's location, at map tile 662, 662, is drawn at (160, 236).
		assertEquals(4.0F, map.getWorldMapZoom());
		assertEquals(0xffffff, Viewport.pixels[236 * Viewport.width + 160]);
		assertNotEquals(0, Viewport.pixels[390 * Viewport.width + 10]);
		List found = map.click(0, 0, 400, 400, 161, 237);
		assertEquals(1, found.size());
		assertEquals(4, ((MapLocation) found.get(0)).getKey(0));
		// The found location flashes, on the map and on the overview (top right, 100 pixels for
		// the 192 tiles), both placed by its map position.
		map.draw(0, 0, 400, 400, 1);
		assertEquals(0xffff00, Viewport.pixels[236 * Viewport.width + 160]);
		assertEquals(0xffff00, Viewport.pixels[(104 - 86 * 100 / 192) * Viewport.width + 296 + 86 * 100 / 192]);

		map.zoomBy(3, 400);
		assertEquals(2.0F, map.view.getZoomLevel(400, 200));
		// A brightness change redraws the map and is saved.
		ClientHelper.refreshFrame(0.8);
		assertTrue(map.view.regions[1][1].images.isEmpty());
		assertEquals(0.8, SettingsHolder.preferences.getBrightness(0), 1e-9);
	}
}
