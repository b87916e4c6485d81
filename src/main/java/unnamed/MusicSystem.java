package unnamed;

import java.util.ArrayList;

/**
 * The music set-up: the instruments archive, the sample loader and the synthesizers the tracks
 * play on (one per track of a MusicState list).
 */
public class MusicSystem {

	static Archive patches;
	static SampleLoader loader;
	static ArrayList<MidiSynthesizer> synthesizers = new ArrayList<>();

	/**
	 * Replaces all three on every call; synthesizers is a copy of streams, so later changes to
	 * streams do not reach it.
	 */
	static void init(Archive patches, Archive samples, Archive soundEffects, ArrayList streams, int guard) {
		MusicSystem.patches = patches;
		MusicSystem.loader = new SampleLoader(samples, soundEffects);
		MusicSystem.synthesizers = new ArrayList<>(streams);
	}
}
