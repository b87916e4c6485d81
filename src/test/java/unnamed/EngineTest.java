package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.runelite.api.events.VolumeChanged;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EngineTest {

	static {
		// The client is an applet, which AWT refuses to make when it thinks it has no screen.
		System.setProperty("java.awt.headless", "false");
	}

	@TempDir
	File dir;

	/**
	 * The leading zero bits of SHA-256 over the seed's UTF-8 bytes followed by the counter as 8
	 * big-endian bytes.
	 */
	static int leadingZeroBits(String seed, long counter) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(seed.getBytes(StandardCharsets.UTF_8));
		byte[] hash = digest.digest(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
		int bits = 0;
		for (byte b : hash) {
			if (b != 0) {
				// numberOfLeadingZeros counts over 32 bits, and a byte sits in the low 8, so 24
				// comes off. For 0x10: 27 - 24 = 3.
				return bits + Integer.numberOfLeadingZeros(b & 0xff) - 24;
			}
			bits += 8;
		}
		return bits;
	}

	@Test
	void proofOfWorkAnswerIsTheFirstCounterWhoseHashMeetsTheTarget() throws Exception {
		// The seed string, its 0 end byte, then the target of 10 leading zero bits.
		byte[] challenge = { 's', 'e', 'e', 'd', 0, 10 };
		TaskRunner runner = new TaskRunner(new BitReader(challenge), new BufferCodec());
		BitReader answer = runner.getResult();
		runner.shutdown();
		// The answer is read from the start of its buffer.
		answer.rewind();
		long nonce = answer.readLong((byte) 0);

		assertTrue(leadingZeroBits("seed", nonce) >= 10);
		NonceChecker checker = new NonceChecker(new ParamHolder(new BitReader(challenge)));
		// No smaller counter meets the target, so the answer is the first that does. With 10 bits
		// that is about 1024 hashes on average.
		for (long smaller = 0; smaller < nonce; smaller++) {
			assertFalse(checker.accepts("seed", 10, smaller));
		}
	}

	@Test
	void settingsChangedAreWrittenByTheClientAndLoadBack() throws Exception {
		UserStorage.baseDirectory = dir;
		LocalStorage.preferencesDirectory = dir;
		List<Object> posted = new ArrayList<>();
		client game = clientPostingTo(posted);
		SettingsHolder.preferences = new SettingsStore();
		// Installing the preferences posts three VolumeChanged events.
		assertEquals(3, posted.stream().filter(VolumeChanged.class::isInstance).count());

		SettingsHolder.preferences.setRememberedUsername("alice");
		Settings.audio.setMusicVolume(127, 0);
		// The settings are written on the task executor; shutting it down and waiting makes sure
		// the write has finished before the file is read.
		game.taskExecutor.shutdown();
		assertTrue(game.taskExecutor.awaitTermination(10, TimeUnit.SECONDS));

		SeekableFile file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1982598696);
		byte[] bytes = new byte[(int) file.length()];
		file.readFully(bytes, 0, bytes.length);
		file.close();
		// The file read through the preference path is the one in dir.
		assertEquals(new File(dir, "preferences.dat").length(), bytes.length);

		SettingsStore loaded = new SettingsStore(new Buffer2(bytes));
		assertEquals("alice", loaded.getRememberedUsername());
		SettingsHolder.preferences = loaded;
		assertEquals(127, Settings.audio.getMusicVolume(0));
	}

	@Test
	void frameTimerStepsOneFrameAtATimeUntilCaughtUp() throws Exception {
		client.adaptivePacing = false;
		FrameTimer timer = new FrameTimer();
		// 45 ms behind with 20 ms frames: at least three steps, each of 20 ms, and just as many as
		// bring the deadline past the time the timer read, however long the machine took.
		long deadline = System.nanoTime() - 45_000_000L;
		timer.targetTime = deadline * 7471955782589626303L;
		long before = System.nanoTime();
		int steps = timer.paceFrames(20, 0, 0);
		long after = System.nanoTime();
		assertTrue(steps >= 3, "steps " + steps);
		assertEquals(deadline + steps * 20_000_000L, timer.targetTime * 7030394511363782719L);
		assertTrue(deadline + steps * 20_000_000L >= before);
		assertTrue(deadline + (steps - 1) * 20_000_000L < after);
		// 30 ms ahead of time: it sleeps until the deadline (less the part of a millisecond that
		// it drops), then takes one step, or more only where the machine stalled a frame past it.
		deadline = System.nanoTime() + 30_000_000L;
		timer.targetTime = deadline * 7471955782589626303L;
		steps = timer.paceFrames(20, 0, 0);
		after = System.nanoTime();
		assertTrue(after >= deadline - 1_000_000L);
		assertTrue(steps == 1 || steps > 1 && deadline + (steps - 1) * 20_000_000L < after, "steps " + steps);
		assertEquals(deadline + steps * 20_000_000L, timer.targetTime * 7030394511363782719L);
	}

	@Test
	void persistentClientVarsAreSavedToPreferences2AndLoadedBack() throws Exception {
		UserStorage.baseDirectory = dir;
		LocalStorage.preferencesDirectory = dir;
		// Config group 19 holds the definitions of vars 0 to 2; opcode 1 makes 0 and 2 persistent.
		byte[] group = CacheTest.container(0, new byte[] {0, 0, 0, 2, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 2, 1, 0}, 0);
		// Count 1, group 19, name hash 0, checksum (bytes 12 to 15, filled in below), then 3 files
		// with ids 0, 1 and 2, each with name hash 0.
		byte[] index = {0, 0, 0, 1, 0, 0, 0, 19, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0};
		int crc = Archive.crc(group, group.length);
		for (int i = 0; i < 4; i++) {
			// 12 = 4 bytes of count + 4 of id + 4 of name hash; the checksum is written
			// big-endian.
			index[12 + i] = (byte) (crc >> 24 - 8 * i);
		}
		Archive configs = new Archive(2, null, false, false);
		Archive.offline = true;
		Archive.retryAt = Long.MAX_VALUE;
		configs.receiveIndex(CacheTest.container(0, index, 0), true);
		configs.receiveGroup(19, group, false);
		ConfigStore.configArchive = configs;
		ArchiveFactory.initDefinitions(configs, (byte) 0);

		VarStore store = new VarStore();
		// Var 1 is not persistent, so setting it leaves the store clean.
		VarStore.putIntStatic(store, 1, 7);
		assertFalse(store.isDirty());
		VarStore.putIntStatic(store, 0, 42);
		store.storeString(2, "hello");
		assertTrue(store.isDirty());
		store.flushAfterDelay((byte) -1);
		assertFalse(store.isDirty());
		// Version, count, then the int and the string record; the transient var is left out.
		assertEquals(3 + 7 + 9, new File(dir, "preferences2.dat").length());

		VarStore loaded = new VarStore();
		// A new store reads preferences2.dat from dir.
		assertEquals(42, loaded.getInt(0));
		assertEquals("hello", loaded.getString(2));
		// Var 1 was not saved, so it reads -1.
		assertEquals(-1, loaded.getInt(1));
	}

	/** Makes a client whose host callbacks record the events posted into the list. */
	static client clientPostingTo(List<Object> posted) {
		// Both post and postDeferred go straight into the list, so deferred events show at once.
		// mouseWheelMoved hands the event back unchanged, so wheel input goes through.
		client game = new client();
		game.callbacks = new Callbacks() {
			public void post(Object event) {
				posted.add(event);
			}

			public void postDeferred(Object event) {
				posted.add(event);
			}

			public void openUrl(String url) {
			}

			public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
				return event;
			}

			public void drawAboveOverheads() {
			}
		};
		return game;
	}
}
