package unnamed;

/**
 * Reads instrument samples by id: from the music samples archive, else from the sound effects
 * archive.
 */
public class SampleLoader {

	final Archive samples;
	final Archive soundEffects;

	SampleLoader(Archive samples, Archive soundEffects) {
		this.samples = samples;
		this.soundEffects = soundEffects;
	}

	byte[] load(int id) {
		// No samples archive, or a null from it, tries sound effects; null when neither gives
		// data.
		byte[] data = samples == null ? null : ResourceArchive.getFile(samples, id, 1557908280);
		if (data == null && soundEffects != null) {
			data = ResourceArchive.getFile(soundEffects, id, 1557908280);
		}
		return data;
	}
}
