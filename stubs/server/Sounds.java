package server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The stand-in cache's music and sounds, in the formats the client's readers take: one MIDI track
 * (music tracks, group = track id), its instruments (music patches, group = program: 0 a soft
 * tone, 128 the drums of channel 9; the Instrument layout), their samples (music samples, group =
 * sample id) and a sound effect (sound effects, group 0), both in the AudioSample layout (u16 rate,
 * int length, int loop start, u8 loop flag, signed 8-bit samples at 22050 Hz). Also the location
 * whose sound key makes an area sound, and the game server's music and sound packets.
 */
final class Sounds {

	static final int PATCHES = 11, SAMPLES = 12, TRACKS = 13, SOUND_EFFECTS = 16;

	/** Server packet opcodes (the client's GameConnection). */
	static final int MUSIC = 60, SOUND_EFFECT = 61;

	static final int RATE = 22050;

	/** The location with an area sound (config group 6), put by a pond in region 50, 50. */
	static final int SOUND_LOC = 4;

	static void fill(CacheBuilder cache) {
		cache.put(TRACKS, 0, null, 0, null, track());
		// The tone: 22 periods of 100 samples (220.5 Hz, root key 57), a sine with its octave, looped.
		byte[] tone = new byte[2200];
		for (int index = 0; index < tone.length; index++) {
			double phase = index * 2 * Math.PI / 100;
			tone[index] = (byte) Math.round(80 * Math.sin(phase) + 25 * Math.sin(2 * phase));
		}
		cache.put(SAMPLES, 0, null, 0, null, sample(tone, true));
		// The drum: 0.12 s of noise dying away.
		Random random = new Random(3);
		byte[] drum = new byte[RATE * 12 / 100];
		for (int index = 0; index < drum.length; index++) {
			drum[index] = (byte) Math.round((random.nextInt(240) - 120) * Math.exp(-index / 600.0));
		}
		cache.put(SAMPLES, 1, null, 0, null, sample(drum, false));
		cache.put(PATCHES, 0, null, 0, null, instrument(24, 0, 57, true));
		cache.put(PATCHES, 128, null, 0, null, instrument(40, 1, 60, false));
		// Sound effect 0: a bell, 0.5 s of 880 Hz dying away.
		byte[] bell = new byte[RATE / 2];
		for (int index = 0; index < bell.length; index++) {
			bell[index] = (byte) Math.round(120 * Math.sin(index * 2 * Math.PI * 880 / RATE) * Math.exp(-index / 3000.0));
		}
		cache.put(SOUND_EFFECTS, 0, null, 0, null, sample(bell, false));
		// width 1, length 1, no interaction, sound key 0
		cache.put(Content.CONFIGS, 6, null, SOUND_LOC, null, new byte[] {1, 1, 2, 1, 3, 0, 5, 0, 0, 0});
	}

	static byte[] sample(byte[] samples, boolean looped) {
		CacheBuilder.Buf out = new CacheBuilder.Buf().u16(RATE).i32(samples.length).i32(0).u8(looped ? 1 : 0);
		out.write(samples, 0, samples.length);
		return out.toByteArray();
	}

	/**
	 * An instrument playing one sample on every key: master volume, one region (keys 0-127, the
	 * sample, its root key, loop flag, volume 100, pan 64, no exclusive group, envelope 0), and
	 * envelope 0 with only a short release.
	 */
	static byte[] instrument(int volume, int sample, int root, boolean looped) {
		return new CacheBuilder.Buf().u8(volume).u8(1).u8(0).u8(127).u16(sample).u8(root).u8(looped ? 1 : 0).u8(100).u8(64)
			.u8(0).u8(0).u8(1).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(0).u8(4).u8(0).u8(64).u8(8).u8(0).toByteArray();
	}

	/**
	 * Track 0, a standard MIDI file (format 0, 96 ticks a quarter note, 120 a minute): 16 beats of
	 * a melody on channel 0 and a bass on channel 1 (program 0), and a drum on each beat on channel
	 * 9; 8 seconds, played looping.
	 */
	static byte[] track() {
		int[] melody = {60, 64, 67, 64, 65, 69, 72, 69, 67, 71, 74, 71, 72, 67, 64, 60};
		int[] bass = {48, 53, 55, 48};
		List<int[]> events = new ArrayList<>(); // {tick, status, data1, data2}
		events.add(new int[] {0, 0xc0, 0});
		events.add(new int[] {0, 0xc1, 0});
		for (int beat = 0; beat < 16; beat++) {
			note(events, 0, melody[beat], 96 * beat, 90, 100);
			note(events, 9, 36, 96 * beat, 40, beat % 2 == 0 ? 110 : 70);
			if (beat % 4 == 0) {
				note(events, 1, bass[beat / 4], 96 * beat, 380, 90);
			}
		}
		events.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : (a[1] & 0xf0) - (b[1] & 0xf0));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.writeBytes(new byte[] {0, (byte) 0xff, 0x51, 3, 0x07, (byte) 0xa1, 0x20}); // 500000 us a quarter note
		int tick = 0;
		for (int[] event : events) {
			delta(body, event[0] - tick);
			tick = event[0];
			for (int k = 1; k < event.length; k++) {
				body.write(event[k]);
			}
		}
		delta(body, 96 * 16 - tick);
		body.writeBytes(new byte[] {(byte) 0xff, 0x2f, 0});
		CacheBuilder.Buf file = new CacheBuilder.Buf().i32(0x4d546864).i32(6).u16(0).u16(1).u16(96).i32(0x4d54726b).i32(body.size());
		file.write(body.toByteArray(), 0, body.size());
		return file.toByteArray();
	}

	static void note(List<int[]> events, int channel, int key, int tick, int length, int velocity) {
		events.add(new int[] {tick, 0x90 | channel, key, velocity});
		events.add(new int[] {tick + length, 0x80 | channel, key, 64});
	}

	/** A MIDI variable-length number: 7 bits a byte, the high bit set on all but the last. */
	static void delta(ByteArrayOutputStream out, int value) {
		for (int shift = 21; shift > 0; shift -= 7) {
			if (value >> shift != 0) {
				out.write(value >> shift & 0x7f | 0x80);
			}
		}
		out.write(value & 0x7f);
	}

	/** The music packet: the track ids (-1 stops the music) and no fades. */
	static byte[] music(int... ids) {
		CacheBuilder.Buf out = new CacheBuilder.Buf().u8(ids.length);
		for (int id : ids) {
			out.u16(id);
		}
		return out.u16(0).u16(0).u16(0).u16(0).toByteArray();
	}

	/** The sound effect packet: the sound effect id. */
	static byte[] soundEffect(int id) {
		return new CacheBuilder.Buf().u16(id).toByteArray();
	}
}
