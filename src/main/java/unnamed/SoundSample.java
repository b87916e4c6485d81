/*
 * Holds one decoded sound: 16-bit samples, their rate, loop bounds and a loaded flag, all set at
 * construction, plus a static helper that clears a PlayerUpdater's players.
 */
package unnamed;

public class SoundSample extends SampleBase {
	public boolean looped;
	public short[] samples;
	public int loopStart;
	boolean loaded = false;
	public int sampleRate;
	int loopEnd;

	public static void resetVoices(PlayerUpdater updater) {
		if (updater == null) {
			updater.flushPendingUpdatesAlt();
		}

		// Zeroes the active count, then resets players 0 to 2047, so players must hold at least
		// 2048 entries.
		updater.activeCount = 0;

		for (int i = 0; i < 2048; ++i) {
			updater.players[i].reset((byte) -4);
		}

	}

	/**
	 * isLoaded, isReady, isPlaying and isStopped all return the loaded flag given to the
	 * constructor.
	 */
	boolean isLoaded() {
		return loaded;
	}

	SoundSample(int sampleRate, short[] samples, int loopStart, int loopEnd, boolean looped, boolean loaded) {
		this.sampleRate = sampleRate;
		this.samples = samples;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
		this.looped = looped;
		this.loaded = loaded;
	}

	boolean isReady() {
		return loaded;
	}

	boolean isPlaying() {
		return loaded;
	}

	boolean isStopped() {
		return loaded;
	}
}
