package unnamed;

/**
 * A MIDI sequence to play: the file's bytes and, in instrumentTable, the instruments it uses
 * with the keys each one plays, found by reading the file through in time order. Channel 9
 * starts on program 128 (the percussion bank), the others on program 0, as the music
 * synthesizers are set up.
 */
public class SequenceData {

	final byte[] midiData;
	final NodeHashTable2 instrumentTable = new NodeHashTable2(16);

	public SequenceData(byte[] midi) {
		this.midiData = midi;
		int[] banks = new int[16];
		int[] programs = new int[16];
		// MIDI channel 9 is the percussion channel, so it starts in bank 128 with program 128.
		banks[9] = programs[9] = 128;
		int used = 0;

		ModelBuffer reader = new ModelBuffer();
		reader.load(midi);
		// Each track is primed by reading its first delta time, so that the reader can pick the
		// earliest event.
		for (int track = 0; track < reader.trackCount(); track++) {
			reader.selectTrack(track);
			ModelBuffer.readDelta(reader, track);
			NodeCursor.resetSlot(reader, track);
		}
		// Events arrive in time order across all tracks.
		while (!reader.allTracksDone()) {
			int track = reader.nextTrack();
			reader.selectTrack(track);
			int event = reader.readEvent(track);
			// Event 1 ends the track: its slot is cleared and no further delta is read for it.
			if (event == 1) {
				reader.clearSlot(track);
				continue;
			}
			int status = event & 0xf0;
			int channel = event & 0xf;
			// The event is packed with the status in bits 0-7, the first data byte in bits 8-14
			// and the second in bits 16-22.
			int data1 = event >> 8 & 0x7f;
			int data2 = event >> 16 & 0x7f;
			if (status == 0xb0 && data1 == 0) {
				// Controller 0 sets bank bits 14-20; e.g. a value of 1 gives 16384.
				banks[channel] = (banks[channel] & ~0x1fc000) + (data2 << 14);
			} else if (status == 0xb0 && data1 == 32) {
				// Controller 32 sets bank bits 7-13; e.g. a value of 1 gives 128.
				banks[channel] = (banks[channel] & ~0x3f80) + (data2 << 7);
			} else if (status == 0xc0) {
				// Banks are multiples of 128, so bank plus program is unique; e.g. bank 128 with
				// program 5 gives 133.
				programs[channel] = banks[channel] + data1;
			} else if (status == 0x90 && data2 > 0) {
				SequenceNote note = (SequenceNote) NodeHashTable2.findNodeFor(instrumentTable, programs[channel]);
				if (note == null) {
					note = new SequenceNote();
					note.key = programs[channel];
					// Instruments are numbered in the order they are first used, and the number is
					// stored multiplied.
					note.programId = used++ * -379136559;
					instrumentTable.insertNode(note, programs[channel]);
				}
				note.usedNotes[data1] = true;
			}
			ModelBuffer.readDelta(reader, track);
			NodeCursor.resetSlot(reader, track);
		}
	}
}
