package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class SoundSlot {
	EntryDecoder source;
	SoundSample sample;
	ReentrantLock lock;
	static final byte MAX_VOLUME = 127;

	/**
	 * Loads the sound, music, patch and track archives in that order. A RuntimeException is
	 * rethrown wrapped by ErrorWrapper.
	 */
	public static void loadSoundBanks(int index) {
		try {
			Js5Loader.load(LocType.soundArchive);
			Js5Loader.load(LocType.musicArchive);
			Js5Loader.load(LocType.patchArchive);
			Js5Loader.load(LocType.trackArchive);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("du.aw(").append(')').toString());
		}

	}

	SoundSlot(EntryDecoder source, SoundSample sample) {
		this.source = source;
		this.sample = sample;
		// Every slot gets its own new lock.
		this.lock = new ReentrantLock();
	}
}
