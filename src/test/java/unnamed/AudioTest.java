/*
 * Checks the audio path using data built in memory: a one-note MIDI file, an instrument and a
 * looped sine sample render to PCM through the synthesizer. A track started by the server's packet
 * waits for its archive group, the mixer scales each stream by its level, and a gain curve is
 * interpolated between its points. archive() receives a file's index but withholds its group, so a
 * test decides when the data arrives.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AudioTest {

	/** A one-track MIDI file: program 0, then key 60 held for a quarter note. */
	static byte[] midi() {
		byte[] track = {0, (byte) 0xc0, 0, 0, (byte) 0x90, 60, 100, 0x60, (byte) 0x80, 60, 64, 0, (byte) 0xff, 0x2f, 0};
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// The track size fills only the last byte of the chunk length, so the track must stay
		// under 256 bytes.
		file.writeBytes(new byte[] {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.length});
		file.writeBytes(track);
		return file.toByteArray();
	}

	/** An instrument playing sample 1 (root key 60, looped) on every key, with a short release. */
	static byte[] instrument() {
		return new byte[] {32, 1, 0, 127, 0, 1, 60, 1, 100, 64, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 64, 8, 0};
	}

	/** 0.1 s of a 220 Hz sine wave at 22050 Hz, looped whole. */
	static byte[] sample() {
		// 2205 samples at 22050 Hz last 0.1 s and hold exactly 22 periods of 220 Hz, so the loop
		// joins without a jump; amplitude 100 fits in a signed byte.
		BitReader out = new BitReader(new byte[11 + 2205]);
		out.writeShort(22050, 0);
		out.writeIntBigEndian(2205, 0);
		out.writeIntBigEndian(0, 0);
		out.writeByte(1, (byte) 0);
		for (int index = 0; index < 2205; index++) {
			out.writeByte((int) Math.round(100 * Math.sin(index * 2 * Math.PI * 220 / 22050)), (byte) 0);
		}
		return out.data;
	}

	@Test
	void midiSequenceRendersToSound() {
		RouteComparator.setSampleRate(22050, false, 0, (byte) 114);
		MidiSynthesizer synth = new MidiSynthesizer(new PcmPlayer());
		SequenceData sequence = new SequenceData(midi());
		SequenceNote used = (SequenceNote) NodeHashTable2.findNodeFor(sequence.instrumentTable, 0);
		assertTrue(used.usedNotes[60]);

		Instrument instrument = new Instrument(instrument());
		for (CacheEntry2 entry : instrument.sampleEntries) {
			entry.sample = new AudioSample(sample());
		}
		synth.voiceCache.appendNode(instrument, 0);
		synth.loadSequence(sequence, false);
		int[] pcm = new int[22050];
		synth.fill(pcm, 0, pcm.length);

		// The note sounds in the first 11000 values; after its release the last 2050 must all be
		// zero, with no sequencer events left.
		int loudest = Arrays.stream(pcm, 0, 11000).map(Math::abs).max().getAsInt();
		assertTrue(loudest > 1000, "peak " + loudest);
		assertFalse(ModelBuffer.hasEvents(synth.sequencer));
		assertEquals(0, Arrays.stream(pcm, 20000, 22050).map(Math::abs).max().getAsInt());
	}

	/** An archive of one group (0) holding one file (0), its index in and the group not yet. */
	static Archive archive(int index, byte[] file) throws Exception {
		// The index describes one group of id 0, with name hash 0 and its container's CRC, holding
		// one file of id 0 and name hash 0, in the layout CacheTest uses.
		ByteArrayOutputStream table = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(table);
		byte[] group = CacheTest.container(0, file, 0);
		out.writeInt(1);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(Archive.crc(group, group.length));
		out.writeShort(1);
		out.writeShort(0);
		out.writeInt(0);
		Archive archive = new Archive(index, null, false, false);
		archive.receiveIndex(CacheTest.container(0, table.toByteArray(), 0), true);
		return archive;
	}

	@Test
	void aTrackSentByTheServerWaitsForItsFileAndStartsOnceItHasCome() throws Exception {
		RouteComparator.setSampleRate(22050, false, 0, (byte) 114);
		Archive.offline = true;
		// Creating a SettingsStore posts volume events through the client's callbacks, so the
		// client must exist first.
		EngineTest.clientPostingTo(new ArrayList<>());
		SettingsHolder.preferences = new SettingsStore();
		byte[] instrument = instrument();
		instrument[5] = 0;
		Archive patches = archive(11, instrument);
		Archive samples = archive(12, sample());
		patches.receiveGroup(0, CacheTest.container(0, instrument, 0), false);
		samples.receiveGroup(0, CacheTest.container(0, sample(), 0), false);
		// This archive gets its index but not its group, so the track cannot start until the group
		// comes.
		InterfaceLoader.musicTracksArchive = archive(13, midi());
		MidiSynthesizer synth = new MidiSynthesizer(new PcmPlayer());
		MusicSystem.init(patches, samples, null, new ArrayList<>(List.of(synth)), 0);
		MusicPlayer.stopAll();

		// Built the same way as GameTest.music: track 0, no fades.
		GameConnection.handle(GameConnection.MUSIC, new PacketReader(new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}), 11);
		MusicPlayer.poll();
		MusicTrack track = (MusicTrack) MusicState.currentTracks.get(0);
		assertFalse(track.started);
		InterfaceLoader.musicTracksArchive.receiveGroup(0, CacheTest.container(0, midi(), 0), false);
		MusicPlayer.poll();
		assertTrue(track.started);
		MusicPlayer.stopAll();
	}

	@Test
	void aMixerAddsEachStreamAtItsLevel() {
		RouteComparator.setSampleRate(22050, false, 0, (byte) 114);
		SynthBase constant = new SynthBase() {
			@Override
			protected void fill(int[] buffer, int offset, int count) {
				for (int index = offset; index < offset + count; index++) {
					buffer[index] += 1270;
				}
			}

			@Override
			protected void skip(int count) {
			}
		};
		AudioMixer mixer = new AudioMixer();
		// The start-up adds the MIDI stream to the shared mixer at level 10 of 127.
		AudioMixer.addStream(mixer, constant, 10, 0);
		// Level 10 of 127 scales 1270 to 1270 * 10 / 127 = 100; indices 1 to 3 are filled and
		// index 0 stays 0.
		int[] pcm = new int[4];
		mixer.fill(pcm, 1, 3);
		assertArrayEquals(new int[] {0, 100, 100, 100}, pcm);
		// Added with no level, the stream comes in at full value on top of the leveled one: 100 +
		// 1270.
		mixer.addStream(constant);
		mixer.fill(pcm, 0, 1);
		assertEquals(100 + 1270, pcm[0]);
	}

	@Test
	void gainCurveIsResampledBetweenItsPoints() {
		// Levels 200, 250 and 0 sit at times 0, 128 and 64; at step 64, halfway from 200 to 250,
		// the output is gainTable[225] and that level is written back into values[1].
		ResampleKernel kernel = new ResampleKernel(new int[] {0, 128, 64}, 1);
		int[] times = {0, 128, 64};
		int[] values = {200, 250, 0};
		SampleResampler resampler = new SampleResampler(kernel, true, times, values, new boolean[3]);
		float[] out = new float[128];
		Arrays.fill(out, 1f);
		resampler.resampleForward(out, 128);

		assertEquals(ResampleKernel.gainTable[200], out[0]);
		assertEquals(ResampleKernel.gainTable[225], out[64]);
		assertEquals(225, values[1]);
		for (int x = 1; x < out.length; x++) {
			assertTrue(out[x - 1] <= out[x]);
		}
	}
}
