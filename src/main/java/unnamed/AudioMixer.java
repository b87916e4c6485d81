package unnamed;

import java.util.ArrayList;

/**
 * A mixer stream: adds the frames of every stream it holds. A stream that has finished is
 * dropped.
 */
public class AudioMixer extends SynthBase {

	final ArrayList<SynthBase> streams = new ArrayList<>();
	int cursor;

	public synchronized void addStream(SynthBase stream) {
		streams.add(stream);
	}

	/** Adds stream to mixer; it is mixed at its own level. */
	static void addStream(AudioMixer mixer, SynthBase stream, int level, int guard) {
		mixer.addStream(stream);
	}

	@Override
	protected synchronized SynthBase firstSubStream() {
		cursor = 0;
		return nextSubStream();
	}

	@Override
	protected synchronized SynthBase nextSubStream() {
		return cursor < streams.size() ? streams.get(cursor++) : null;
	}

	@Override
	protected synchronized void fill(int[] buffer, int offset, int count) {
		for (int index = 0; index < streams.size(); index++) {
			SynthBase stream = streams.get(index);
			stream.fill(buffer, offset, count);
			if (stream.isFinished()) {
				streams.remove(index--);
			}
		}
	}

	@Override
	protected synchronized void skip(int count) {
		for (int index = 0; index < streams.size(); index++) {
			SynthBase stream = streams.get(index);
			stream.skip(count);
			if (stream.isFinished()) {
				streams.remove(index--);
			}
		}
	}
}
