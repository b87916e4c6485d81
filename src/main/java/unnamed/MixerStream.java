package unnamed;

/**
 * The mixer under the name the start-up builds the output chain with.
 */
public class MixerStream extends AudioMixer {

	public void add(SynthBase stream) {
		// Only forwards to addStream.
		addStream(stream);
	}
}
