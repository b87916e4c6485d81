package unnamed;

/**
 * A synthesizer that plays through the sound player: it renders under the player's lock, as the
 * music synthesizers do. Also holds the animation keyframes archive the start-up opens.
 */
public class MidiPcmStream extends MidiSynthesizer {

	public static Archive keyframesArchive;

	public MidiPcmStream() {
		// Binds to whatever soundPlayer holds at construction, so it must be set first.
		super(PaletteUtil.soundPlayer);
	}
}
