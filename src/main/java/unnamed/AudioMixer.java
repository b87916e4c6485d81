package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A mixer stream: adds the frames of every stream it holds, each at its own level, 0 to
 * SoundSlot.MAX_VOLUME (127), which mixes the stream as it comes. A stream that has finished is
 * dropped.
 */
public class AudioMixer extends SynthBase {

	/**
	 * streams and levels are parallel lists: the entry at each index is one stream's level, so
	 * both change together.
	 */
	final ArrayList<SynthBase> streams = new ArrayList<>();
	final ArrayList<Integer> levels = new ArrayList<>();
	int cursor;
	/** The frames of a stream mixed below full level, before they are scaled. */
	int[] scratch;

	public void addStream(SynthBase stream) {
		addStream(this, stream, SoundSlot.MAX_VOLUME, 0);
	}

	/** Adds stream to mixer; it is mixed at level. */
	static void addStream(AudioMixer mixer, SynthBase stream, int level, int guard) {
		// Locks the same monitor as the synchronized mix methods, so adding never overlaps a fill.
		synchronized (mixer) {
			mixer.streams.add(stream);
			mixer.levels.add(level);
		}
	}

	@Override
	protected synchronized SynthBase firstSubStream() {
		// Resets a single shared cursor, so only one walk over the sub-streams can run at a time.
		cursor = 0;
		return nextSubStream();
	}

	@Override
	protected synchronized SynthBase nextSubStream() {
		return cursor < streams.size() ? streams.get(cursor++) : null;
	}

	@Override
	protected synchronized void fill(int[] buffer, int offset, int count) {
		// A frame holds 2 ints in stereo and 1 in mono.
		int channels = AudioOutput.stereo ? 2 : 1;
		for (int index = 0; index < streams.size(); index++) {
			SynthBase stream = streams.get(index);
			int level = levels.get(index);
			// A stream at full level mixes straight into the output with no scaling.
			if (level == SoundSlot.MAX_VOLUME) {
				stream.fill(buffer, offset, count);
			} else {
				// The scratch buffer only grows, to count frames times channels ints, and is
				// reused for every quieter stream.
				if (scratch == null || scratch.length < count * channels) {
					scratch = new int[count * channels];
				}
				// Zeroed for each stream, because the same scratch serves every stream below full
				// level.
				Arrays.fill(scratch, 0, count * channels, 0);
				stream.fill(scratch, 0, count);
				for (int sample = 0; sample < count * channels; sample++) {
					// Integer scaling truncates: sample 1000 at level 64 adds 1000 * 64 / 127 =
					// 503.
					buffer[offset * channels + sample] += scratch[sample] * level / SoundSlot.MAX_VOLUME;
				}
			}
			if (stream.isFinished()) {
				// The level goes first so the two lists stay aligned. The index then steps back so
				// the stream that moves into this slot is not skipped.
				levels.remove(index);
				streams.remove(index--);
			}
		}
	}

	@Override
	protected synchronized void skip(int count) {
		// Skipping also drops finished streams, the same way fill does.
		for (int index = 0; index < streams.size(); index++) {
			SynthBase stream = streams.get(index);
			stream.skip(count);
			if (stream.isFinished()) {
				levels.remove(index);
				streams.remove(index--);
			}
		}
	}
}
