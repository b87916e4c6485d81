package unnamed;

/**
 * A PCM sample an instrument key plays: signed 8-bit data at sampleRate, looping from loopStart
 * to the end when looping is set.
 *
 * File layout: sample rate (short), length (int), loop start (int), loop flag (byte), then the
 * samples.
 */
public class AudioSample {

	final byte[] data;
	final int sampleRate;
	final int loopStart;
	final boolean looping;

	/**
	 * The header takes 11 bytes: 2 for the rate, 4 for the length, 4 for the loop start and 1 for
	 * the flag.
	 */
	AudioSample(byte[] file) {
		BitReader reader = new BitReader(file);
		sampleRate = reader.readUnsignedShort(0);
		// The length comes from the file, so a negative value throws here.
		data = new byte[reader.readInt(0)];
		loopStart = reader.readInt(0);
		// Only the value 1 turns looping on; any other byte leaves it off.
		looping = reader.readUnsignedByte((byte) 0) == 1;
		for (int index = 0; index < data.length; index++) {
			data[index] = (byte) reader.readUnsignedByte((byte) 0);
		}
	}
}
