package unnamed;

/**
 * The envelopes of an instrument key: decay, volume envelope, release envelope and vibrato.
 * The envelopes are byte pairs (position, level), level 64 meaning the gain is unchanged. The
 * rates are stored multiplied by the inverse of the factor MidiSynthesizer reads them with.
 */
public class EnvelopeParams {

	int decayRate;
	int decayScale;
	int envelopeRate;
	int releaseRate;
	int vibratoRate;
	int vibratoDepth;
	int vibratoDelay;
	byte[] volumeEnvelope;
	byte[] releaseEnvelope;

	EnvelopeParams() {
	}

	/** Reads the layout Instrument describes. */
	EnvelopeParams(BitReader reader) {
		// Seven single-byte rates in this order, then the two envelopes. The read order is the
		// file layout.
		decayRate = reader.readUnsignedByte((byte) 0) * 663138871;
		decayScale = reader.readUnsignedByte((byte) 0) * 1782004127;
		envelopeRate = reader.readUnsignedByte((byte) 0) * 218619455;
		releaseRate = reader.readUnsignedByte((byte) 0) * -1160602305;
		vibratoRate = reader.readUnsignedByte((byte) 0) * -1672427453;
		vibratoDepth = reader.readUnsignedByte((byte) 0) * 331510821;
		vibratoDelay = reader.readUnsignedByte((byte) 0) * -368282891;
		volumeEnvelope = readEnvelope(reader);
		releaseEnvelope = readEnvelope(reader);
	}

	static byte[] readEnvelope(BitReader reader) {
		int length = reader.readUnsignedByte((byte) 0);
		// A zero length means no envelope and gives null, not an empty array.
		if (length == 0) {
			return null;
		}
		byte[] envelope = new byte[length];
		for (int index = 0; index < length; index++) {
			// The bytes are position and level pairs, taken as read.
			envelope[index] = (byte) reader.readUnsignedByte((byte) 0);
		}
		return envelope;
	}
}
