package unnamed;

/**
 * Renders the synthesizer's sounding voices: each voice is advanced by MidiSynthesizer in steps
 * of 10 ms (envelopes, pitch, ramps) and its stream mixed in; voices that ended while still
 * audible play out in the release mixer.
 */
public class ChannelRenderer extends SynthBase {

	/** The voice list, walked with head() and next(). */
	static final class VoiceList extends LinkedNodeList {
		LinkedNode head() {
			return peekFirst();
		}

		LinkedNode next() {
			return pollFirst();
		}
	}

	final MidiSynthesizer synth;
	final VoiceList voiceList = new VoiceList();
	final AudioMixer releaseMixer = new AudioMixer();

	ChannelRenderer(MidiSynthesizer synth) {
		this.synth = synth;
	}

	@Override
	protected SynthBase firstSubStream() {
		return releaseMixer;
	}

	@Override
	protected void fill(int[] buffer, int offset, int count) {
		// The voices still releasing are mixed first, ahead of the live ones.
		releaseMixer.fill(buffer, offset, count);
		for (Voice voice = (Voice) voiceList.head(); voice != null; voice = (Voice) voiceList.next()) {
			render(voice, buffer, offset, count);
		}
	}

	@Override
	protected void skip(int count) {
		releaseMixer.skip(count);
		for (Voice voice = (Voice) voiceList.head(); voice != null; voice = (Voice) voiceList.next()) {
			// A null buffer advances the voices without mixing, so skipping keeps their state in
			// step.
			render(voice, null, 0, count);
		}
	}

	void render(Voice voice, int[] buffer, int offset, int count) {
		// Frames per 10 ms, never below 1. For example, 44100 Hz gives 441.
		int step = Math.max(1, AudioOutput.sampleRate * 693833959 / 100);
		while (count > 0 && !MidiSynthesizer.isVoiceFinished(synth, voice)) {
			int frames = Math.min(step, count);
			// When renderVoice returns true, rendering of this voice stops for this call.
			if (synth.renderVoice(voice, buffer, offset, frames, (byte) 1)) {
				return;
			}
			if (buffer != null) {
				voice.stream.fill(buffer, offset, frames);
			} else {
				voice.stream.skip(frames);
			}
			offset += frames;
			count -= frames;
		}
	}
}
