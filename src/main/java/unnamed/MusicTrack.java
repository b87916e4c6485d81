package unnamed;

/**
 * A music track to play: its MIDI file (group trackId, file fileId of the music tracks archive)
 * and the volume it plays at. trackId is stored multiplied (read as trackId * 1633172061).
 */
public class MusicTrack {

	final Archive archive;
	int trackId;
	final int fileId;
	/** 0 to 127; a change of the music volume changes it. */
	int volume;
	/** Set once the track has been started on a synthesizer; until then MusicPlayer.poll retries it. */
	boolean started;

	MusicTrack(Archive archive, int trackId, int fileId, int volume, boolean started) {
		this.archive = archive;
		// Kept multiplied; every read must use the multiplier in the class comment, as load does.
		this.trackId = trackId * 388000245;
		this.fileId = fileId;
		this.volume = volume;
		this.started = started;
	}

	/** The track's sequence, or null while its file is not available. */
	SequenceData load() {
		// A null file means not available yet; the caller gets null and can try again later.
		byte[] midi = Archive.getFile(archive, trackId * 1633172061, fileId, (byte) 0);
		return midi == null ? null : new SequenceData(midi);
	}
}
