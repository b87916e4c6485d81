package unnamed;

/**
 * Holds the MIDI stream the start-up adds to the shared mixer.
 */
public class MidiHolder {

	/**
	 * Null until something assigns the stream.
	 */
	public static MidiPcmStream midiStream;
}
