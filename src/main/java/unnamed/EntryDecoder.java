package unnamed;

/**
 * The source a SoundSlot's sample is decoded from: a file of the sound effects archive, by id, in
 * the layout AudioSample reads (8-bit samples), widened to SoundSample's 16 bits.
 */
public class EntryDecoder {

	final int id;

	EntryDecoder(int id) {
		this.id = id;
	}

	/** The sample, or null while the file is not in (asking for it starts its load). */
	SoundSample decode() {
		byte[] file = ResourceArchive.getFile(SoundStore.soundEffectsArchive, this.id, 1557908280);
		if (file == null) {
			return null;
		}
		AudioSample pcm = new AudioSample(file);
		short[] samples = new short[pcm.data.length];
		for (int index = 0; index < samples.length; index++) {
			// Widens each 8-bit sample by shifting, keeping the sign: 64 becomes 16384.
			samples[index] = (short) (pcm.data[index] << 8);
		}
		// The loop end is the last sample. The loop start counts samples, so widening leaves it
		// unchanged.
		return new SoundSample(pcm.sampleRate, samples, pcm.loopStart, samples.length, pcm.looping, true);
	}
}
