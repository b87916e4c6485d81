package unnamed;

/**
 * An instrument's reference to one sample: its id in the samples archive, the bytes once
 * loaded, and the AudioSample they decode to (decoded on first use, or ahead of time by the
 * RenderTask).
 */
public class CacheEntry2 {

	final int sampleId;
	byte[] data;
	AudioSample sample;

	CacheEntry2(int sampleId) {
		this.sampleId = sampleId;
	}

	/**
	 * Loads the bytes only when neither the bytes nor a decoded sample is held. Returns true when
	 * either one is present afterwards.
	 */
	synchronized boolean load(SampleLoader loader) {
		if (data == null && sample == null) {
			data = loader.load(sampleId);
		}
		return data != null || sample != null;
	}

	synchronized AudioSample getSample(int guard) {
		if (sample == null && data != null) {
			sample = new AudioSample(data);
			// Once the bytes are decoded they are dropped, and only the sample is kept.
			data = null;
		}
		return sample;
	}

	synchronized void clear() {
		data = null;
		sample = null;
	}
}
