package unnamed;

import java.util.ArrayList;

/**
 * Starts music tracks on the music synthesizers, at once or (fade set) through MusicFader.
 * Levels are in percent of each track's volume.
 */
public class MusicPlayer {

	static void play(ArrayList tracks, int fadeOutDelay, int fadeOutTime, int fadeInDelay, int fadeInTime, boolean fade, int guard) {
		if (fade) {
			MusicFader.fadeTo(tracks, fadeOutDelay, fadeOutTime, fadeInDelay, fadeInTime, guard);
		} else {
			stopAll();
			start(tracks, 100);
		}
	}

	/** Loads each track's sequence and instruments and starts it looping on its synthesizer. */
	static void start(ArrayList tracks, int level) {
		MusicState.currentTracks = tracks;
		for (int index = 0; index < tracks.size() && index < MusicSystem.synthesizers.size(); index++) {
			MusicTrack track = (MusicTrack) tracks.get(index);
			SequenceData sequence = track.load();
			if (sequence == null) {
				continue;
			}
			MidiSynthesizer synth = MusicSystem.synthesizers.get(index);
			synth.loadInstruments(sequence, MusicSystem.patches, MusicSystem.loader);
			MidiSynthesizer.startRendering(synth);
			synth.setMasterVolume(track.volume * level / 100);
			synth.loadSequence(sequence, true);
			track.started = true;
		}
	}

	static void setLevel(ArrayList tracks, int level) {
		for (int index = 0; index < tracks.size() && index < MusicSystem.synthesizers.size(); index++) {
			MusicSystem.synthesizers.get(index).setMasterVolume(((MusicTrack) tracks.get(index)).volume * level / 100);
		}
	}

	static void stopAll() {
		for (MidiSynthesizer synth : MusicSystem.synthesizers) {
			synth.stopAndReset();
		}
		MusicState.currentTracks = new ArrayList();
	}
}
