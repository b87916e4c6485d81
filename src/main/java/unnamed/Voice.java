package unnamed;

/**
 * One sounding note of the synthesizer: its channel, key, instrument sample and envelope state,
 * and the stream that plays the sample. MidiSynthesizer keeps every field in its own scaled form.
 */
public class Voice extends LinkedNode {

	int channel;
	int note;
	int pitch;
	int volume;
	int pan;
	int exclusiveGroup;
	/**
	 * Like every field here, release holds MidiSynthesizer's scaled form, not a plain value.
	 */
	int release;
	int releaseEnvelopeIndex;
	int volumeEnvelopeIndex;
	int volumeEnvelopePos;
	int decayPosition;
	int portamentoDelta;
	int portamentoLeft;
	int vibratoPhase;
	int vibratoTime;
	int holdCounter;
	int rampTime;
	Instrument instrument;
	AudioSample sample;
	EnvelopeParams envelope;
	SamplePlayer stream;

	/** Lets go of the stream: it has ended, or the release mixer plays the rest of it. */
	void releaseStream(byte guard) {
		// Only drops the reference; the stream itself is not stopped here.
		stream = null;
	}
}
