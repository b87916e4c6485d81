package unnamed;

import java.util.ArrayList;

/**
 * Starts music tracks on the music synthesizers, at once or (fade set) through MusicFader.
 * Levels are in percent of each track's volume. A track starts once its MIDI file, its
 * instruments and their samples are all in: poll asks again each client tick until they are.
 */
public class MusicPlayer {

	/** The synthesizer's own full volume (its default), which music volume 127 plays at. */
	static final int FULL_VOLUME = 256;

	/** The level of the current tracks, in percent. */
	static volatile int level = 100;

	static void play(ArrayList tracks, int fadeOutDelay, int fadeOutTime, int fadeInDelay, int fadeInTime, boolean fade, int guard) {
		if (fade) {
			MusicFader.fadeTo(tracks, fadeOutDelay, fadeOutTime, fadeInDelay, fadeInTime, guard);
		} else {
			stopAll();
			start(tracks, 100);
		}
	}

	/**
	 * The music packet: a u8 count and that many u16 track ids (65535 for -1, which stops the
	 * music), then u16 fade-out delay, fade-out time, fade-in delay and fade-in time in client
	 * cycles. It switches the music through ResourceCache.sendUpdate.
	 */
	static void readSwitch(PacketReader reader) {
		ArrayList ids = new ArrayList();
		for (int count = reader.readUnsignedByte((byte) 0); count > 0; count--) {
			int id = reader.readUnsignedShort(0);
			// 65535 stands for -1.
			ids.add(id == 65535 ? -1 : id);
		}
		int fadeOutDelay = reader.readUnsignedShort(0);
		int fadeOutTime = reader.readUnsignedShort(0);
		int fadeInDelay = reader.readUnsignedShort(0);
		// The fade-in time is read last, in the argument list; arguments are evaluated left to
		// right, which keeps the packet order.
		ResourceCache.sendUpdate(ids, fadeOutDelay, fadeOutTime, fadeInDelay, reader.readUnsignedShort(0), -1703916291);
	}

	/** Makes tracks the current tracks at level; poll starts each as soon as it is loaded. */
	static void start(ArrayList tracks, int level) {
		// Nothing plays here; poll starts the tracks.
		MusicPlayer.level = level;
		MusicState.currentTracks = tracks;
	}

	/**
	 * Once a client tick: starts each current track not started yet whose sequence, instruments
	 * and samples are in, looping on its synthesizer. Those still loading are asked again the
	 * next tick.
	 */
	static void poll() {
		ArrayList tracks = MusicState.currentTracks;
		// Track i plays on synthesizer i. Tracks past the number of synthesizers never start.
		for (int index = 0; index < tracks.size() && index < MusicSystem.synthesizers.size(); index++) {
			MusicTrack track = (MusicTrack) tracks.get(index);
			if (track.started) {
				continue;
			}
			SequenceData sequence = track.load();
			MidiSynthesizer synth = MusicSystem.synthesizers.get(index);
			// A track still loading is skipped and retried on the next tick.
			if (sequence == null || !synth.loadInstruments(sequence, MusicSystem.patches, MusicSystem.loader)) {
				continue;
			}
			MidiSynthesizer.startRendering(synth);
			synth.setMasterVolume(masterVolume(track.volume, level));
			synth.loadSequence(sequence, true);
			// Marked only once it has started, so a failed load is retried.
			track.started = true;
		}
	}

	static void setLevel(ArrayList tracks, int level) {
		MusicPlayer.level = level;
		for (int index = 0; index < tracks.size() && index < MusicSystem.synthesizers.size(); index++) {
			MusicSystem.synthesizers.get(index).setMasterVolume(masterVolume(((MusicTrack) tracks.get(index)).volume, level));
		}
	}

	/** A new music volume (0 to 127) for the current tracks, from then on. */
	static void setVolume(int volume) {
		ArrayList tracks = MusicState.currentTracks;
		for (int index = 0; index < tracks.size(); index++) {
			((MusicTrack) tracks.get(index)).volume = volume;
		}
		// Applies the new volume at once, at the current level.
		setLevel(tracks, level);
	}

	/** A track volume (0 to 127) at level percent, on the synthesizer's scale. */
	static int masterVolume(int volume, int level) {
		// Multiplies before dividing, to keep precision. At MusicVolume.MAX and level 100 this
		// gives 256; at level 50 it gives 128.
		return volume * level * FULL_VOLUME / (MusicVolume.MAX * 100);
	}

	static void stopAll() {
		for (MidiSynthesizer synth : MusicSystem.synthesizers) {
			synth.stopAndReset();
		}
		// A new list rather than a cleared one, so lists held by queued fade steps are left as
		// they were.
		MusicState.currentTracks = new ArrayList();
	}
}
