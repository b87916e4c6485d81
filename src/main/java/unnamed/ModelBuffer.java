package unnamed;

/**
 * Reads a standard MIDI file track by track for the synthesizer. Each track keeps its read
 * position in slots (the reader index, -1 once the track has ended) and the tick of its next
 * event in trackTicks. Times are in microseconds times the division, so that one output sample
 * lasts division * 1000000 / sampleRate of them; tempo changes are applied as they are read.
 */
public class ModelBuffer {

	BitReader reader = new BitReader(null);
	int division;
	int[] slots;
	int[] trackTicks;
	/** The same array as trackTicks. */
	int[] trackPositions;
	int[] trackStarts;
	int[] runningStatus;
	int tempo;
	int tempoTick;
	long tempoTime;

	void load(byte[] midi) {
		reader = new BitReader(midi);
		// Offsets are kept encoded (times -290410379). This skips the 10 bytes of chunk id, length
		// and format to reach the track count and division.
		reader.offset = 10 * -290410379;
		int tracks = reader.readUnsignedShort(0);
		division = reader.readUnsignedShort(0);
		slots = new int[tracks];
		// One array under two names: writing either changes both.
		trackTicks = trackPositions = new int[tracks];
		trackStarts = new int[tracks];
		runningStatus = new int[tracks];
		// The first track chunk follows the 14-byte header. Each chunk is 8 bytes of id and
		// length, then its data.
		int index = 14;
		for (int track = 0; track < tracks; track++) {
			reader.offset = (index + 4) * -290410379;
			int length = reader.readInt(0);
			// For example, the first track's length is read at 18 and its events start at 22; the
			// next chunk starts at 22 + length.
			trackStarts[track] = slots[track] = index + 8;
			index += 8 + length;
		}
		// 500000 microseconds per quarter note, the MIDI default, until a tempo event changes it.
		tempo = 500000;
		tempoTick = 0;
		tempoTime = 0L;
	}

	static boolean hasEvents(ModelBuffer buffer) {
		return buffer.reader.data != null;
	}

	/** Drops the sequence. */
	void reset() {
		reader.data = null;
	}

	void clear() {
		reset();
	}

	int trackCount() {
		return slots.length;
	}

	void selectTrack(int track) {
		// The track's slot must not be -1, or the reader lands at an invalid position.
		reader.offset = slots[track] * -290410379;
	}

	void markTrack(int track) {
		selectTrack(track);
	}

	/** Reads the delta time before the track's next event. */
	static void readDelta(ModelBuffer buffer, int track) {
		buffer.trackTicks[track] += buffer.readVarLength();
	}

	int readVarLength() {
		int value = 0;
		int next;
		do {
			next = reader.readUnsignedByte((byte) 0);
			// Seven bits a byte, high bit set on every byte but the last: 0x81 0x00 reads as 128.
			value = value << 7 | next & 0x7f;
		} while ((next & 0x80) != 0);
		return value;
	}

	/**
	 * Reads the track's next event: 1 at the end of the track, a channel message as status |
	 * data1 << 8 | data2 << 16, or 0 for a meta or system event (a tempo change takes effect).
	 */
	int readEvent(int track) {
		// Peeks without advancing. A byte below 0x80 is data under running status, so the track's
		// last status is reused and the byte is left for data1.
		int status = reader.data[reader.offset * 1216585693] & 0xff;
		if (status < 0x80) {
			status = runningStatus[track];
		} else {
			reader.skipByte((byte) 0);
		}
		if (status == 0xff) {
			int type = reader.readUnsignedByte((byte) 0);
			int length = readVarLength();
			int start = reader.offset * 1216585693;
			if (type == 0x2f) {
				return 1;
			}
			if (type == 0x51 && length == 3) {
				// Time up to this tick is fixed at the old tempo first, so later ticks count from
				// here at the new one.
				tempoTime = tickToTime(trackTicks[track]);
				tempoTick = trackTicks[track];
				// Three bytes, big-endian: 0x07 0xA1 0x20 gives 500000.
				tempo = reader.readUnsignedByte((byte) 0) << 16 | reader.readUnsignedShort(0);
			}
			// Skips to the end of the meta event whatever was read, including a tempo event that
			// is not 3 bytes long.
			reader.offset = (start + length) * -290410379;
			return 0;
		}
		if (status == 0xf0 || status == 0xf7) {
			int length = readVarLength();
			reader.offset = (reader.offset * 1216585693 + length) * -290410379;
			return 0;
		}
		// Only channel messages set running status; meta and system events leave it as it was.
		runningStatus[track] = status;
		int message = status | reader.readUnsignedByte((byte) 0) << 8;
		// Status 0xC0 to 0xDF (program change, channel pressure) carries one data byte; the others
		// carry two.
		if ((status & 0xe0) != 0xc0) {
			message |= reader.readUnsignedByte((byte) 0) << 16;
		}
		return message;
	}

	int peekEvent(int track) {
		return readEvent(track);
	}

	boolean allTracksDone() {
		for (int slot : slots) {
			if (slot != -1) {
				return false;
			}
		}
		return true;
	}

	boolean isFinished() {
		return allTracksDone();
	}

	/** The unfinished track whose next event comes first. */
	int nextTrack() {
		int next = 0;
		// Ended tracks (slot -1) are skipped and ties go to the lower track. With every track
		// ended it returns 0.
		int tick = Integer.MAX_VALUE;
		for (int track = 0; track < slots.length; track++) {
			if (slots[track] != -1 && trackTicks[track] < tick) {
				next = track;
				tick = trackTicks[track];
			}
		}
		return next;
	}

	long tickToTime(int tick) {
		// The long cast keeps the product from overflowing int. For example, 96 ticks after
		// tempoTick at tempo 500000 is 48000000 later.
		return tempoTime + (long) (tick - tempoTick) * tempo;
	}

	long timeAt(int tick) {
		return tickToTime(tick);
	}

	/** Starts every track again from the last tick reached, at the given time. */
	static void rewind(ModelBuffer buffer, long time) {
		// The latest tick of any track becomes the common start, so a loop carries the timeline on
		// rather than going back to 0.
		int end = 0;
		for (int tick : buffer.trackTicks) {
			end = Math.max(end, tick);
		}
		buffer.tempoTick = end;
		buffer.tempoTime = time;
		for (int track = 0; track < buffer.slots.length; track++) {
			buffer.reader.offset = buffer.trackStarts[track] * -290410379;
			buffer.trackTicks[track] = end;
			buffer.runningStatus[track] = 0;
			// Reads each track's first delta on top of that tick. The slot then points just after
			// it, which reopens tracks that had ended.
			readDelta(buffer, track);
			buffer.slots[track] = buffer.reader.offset * 1216585693;
		}
	}

	/** Marks the current track as ended. */
	void resetCounter() {
		reader.offset = 290410379;
	}

	void clearSlot(int track) {
		slots[track] = -1;
	}

	int valueAt(int track) {
		return trackTicks[track];
	}

	void validateIndex(int track) {
		if (track < 0 || track >= slots.length) {
			throw new ArrayIndexOutOfBoundsException(track);
		}
	}
}
