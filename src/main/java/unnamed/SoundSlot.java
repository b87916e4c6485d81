package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A sound effect playing in the shared mixer: its source, the sample decoded from it, and the
 * position reached, in 1/256 of a sample. It plays the sample once at the output rate and then
 * ends.
 */
public class SoundSlot extends SynthBase {
	EntryDecoder source;
	SoundSample sample;
	ReentrantLock lock;
	static final byte MAX_VOLUME = 127;
	/** The sound effects asked for whose file is not in yet. */
	static final ArrayList<SoundSlot> pending = new ArrayList<>();
	int position;

	/**
	 * Loads the sound, music, patch and track archives in that order. A RuntimeException is
	 * rethrown wrapped by ErrorWrapper.
	 */
	public static void loadSoundBanks(int index) {
		try {
			Js5Loader.load(SoundStore.soundEffectsArchive);
			Js5Loader.load(SampleStore.musicSamplesArchive);
			Js5Loader.load(PatchStore.musicPatchesArchive);
			Js5Loader.load(InterfaceLoader.musicTracksArchive);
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

	/** Plays sound effect id (of the sound effects archive) once its file is in; see poll. */
	static void request(int id) {
		pending.add(new SoundSlot(new EntryDecoder(id), null));
	}

	/**
	 * Once a client tick: each sound effect asked for whose file is in is decoded and mixed into
	 * the shared mixer at the effects volume; the others are asked again the next tick.
	 */
	static void poll() {
		for (Iterator<SoundSlot> iterator = pending.iterator(); iterator.hasNext();) {
			SoundSlot slot = iterator.next();
			slot.sample = slot.source.decode();
			if (slot.sample != null) {
				iterator.remove();
				AudioMixer.addStream(PathFinder.mixerStream, slot, SettingsHolder.preferences.getSoundEffectVolume(), 0);
			}
		}
	}

	@Override
	boolean isFinished() {
		return this.position >> 8 >= this.sample.samples.length;
	}

	@Override
	protected void fill(int[] buffer, int offset, int count) {
		this.render(buffer, offset, count);
	}

	@Override
	protected void skip(int count) {
		this.render(null, 0, count);
	}

	/** Adds count frames of the sample, stepped from its rate to the output rate, to buffer (none when null). */
	void render(int[] buffer, int offset, int count) {
		this.lock.lock();
		try {
			short[] samples = this.sample.samples;
			int step = (this.sample.sampleRate << 8) / (AudioOutput.sampleRate * 693833959);
			int channels = AudioOutput.stereo ? 2 : 1;
			for (int frame = offset; frame < offset + count && this.position >> 8 < samples.length; frame++) {
				if (buffer != null) {
					for (int channel = 0; channel < channels; channel++) {
						buffer[frame * channels + channel] += samples[this.position >> 8];
					}
				}
				this.position += step;
			}
		} finally {
			this.lock.unlock();
		}
	}
}
