package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A MIDI instrument (one file of the music patches archive, by program number): for each of the
 * 128 keys the sample it plays, the key that sample sounds at its own rate, volume, pan,
 * exclusive group and envelopes.
 *
 * File layout: master volume (byte); region count (byte), each region: low key, high key
 * (bytes), sample id (short), root key, flags (bit 0: loop), volume, pan, exclusive group
 * (0 for none) and envelope index (bytes); envelope count (byte), each as EnvelopeParams reads
 * it.
 */
public class Instrument extends LinkedNode {

	/** Read as masterVolume * 1314390951. */
	int masterVolume;
	final byte[] volumes = new byte[128];
	final byte[] pans = new byte[128];
	final short[] tunings = new short[128];
	final int[] exclusiveGroups = new int[128];
	final EnvelopeParams[] envelopes = new EnvelopeParams[128];
	final CacheEntry2[] sampleRefs = new CacheEntry2[128];
	final ArrayList<CacheEntry2> sampleEntries = new ArrayList<>();

	Instrument(byte[] data) {
		BitReader reader = new BitReader(data);
		// Stored encoded. Read it as masterVolume * 1314390951 to get the byte.
		masterVolume = reader.readUnsignedByte((byte) 0) * -1777306601;
		int regions = reader.readUnsignedByte((byte) 0);
		int[][] region = new int[regions][];
		for (int index = 0; index < regions; index++) {
			// Fields in file order: 0 low key, 1 high key, 2 sample id, 3 root key, 4 flags, 5
			// volume, 6 pan, 7 exclusive group, 8 envelope index.
			region[index] = new int[] {reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0), reader.readUnsignedShort(0), reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0), reader.readUnsignedByte((byte) 0)};
		}
		EnvelopeParams[] shapes = new EnvelopeParams[reader.readUnsignedByte((byte) 0)];
		for (int index = 0; index < shapes.length; index++) {
			shapes[index] = new EnvelopeParams(reader);
		}

		// -1 means no exclusive group. Keys that no region covers keep it.
		Arrays.fill(exclusiveGroups, -1);
		for (int[] r : region) {
			CacheEntry2 ref = null;
			for (CacheEntry2 entry : sampleEntries) {
				// Regions with the same sample id share one entry, so each sample loads once. When
				// there are several matches, the last one is kept.
				if (entry.sampleId == r[2]) {
					ref = entry;
				}
			}
			if (ref == null) {
				ref = new CacheEntry2(r[2]);
				sampleEntries.add(ref);
			}
			// Keys above 127 are dropped. A high key below the low key sets no keys.
			for (int key = r[0]; key <= r[1] && key < 128; key++) {
				sampleRefs[key] = ref;
				// The root key goes in the high byte and the loop flag in bit 15. Root 60 with
				// loop gives 0xBC00.
				tunings[key] = (short) (r[3] << 8 | ((r[4] & 1) != 0 ? 0x8000 : 0));
				volumes[key] = (byte) r[5];
				pans[key] = (byte) r[6];
				exclusiveGroups[key] = r[7] == 0 ? -1 : r[7];
				// An envelope index past the read envelopes gets a default EnvelopeParams instead
				// of failing.
				envelopes[key] = r[8] < shapes.length ? shapes[r[8]] : new EnvelopeParams();
			}
		}
	}

	/** Loads the samples of the keys in use; false while one is not available yet. */
	boolean loadSamples(SampleLoader loader, boolean[] usedNotes, int guard) {
		boolean complete = true;
		for (int key = 0; key < 128; key++) {
			// A null usedNotes means every key that has a sample. The loop goes on after a miss,
			// so every needed load is started.
			if (sampleRefs[key] != null && (usedNotes == null || usedNotes[key]) && !sampleRefs[key].load(loader)) {
				complete = false;
			}
		}
		return complete;
	}

	/** Drops the loaded sample data; the next loadSamples reads it again. */
	void clearSamples(int guard) {
		for (CacheEntry2 entry : sampleEntries) {
			entry.clear();
		}
	}
}
