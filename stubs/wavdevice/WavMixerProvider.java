package wavdevice;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound device on a machine that has none: a javax.sound.sampled mixer whose
 * output line writes what it is given to a WAV file (the system property wavdevice.file, by
 * default client-sound.wav in the working directory). Registered in
 * META-INF/services/javax.sound.sampled.spi.MixerProvider.
 */
public class WavMixerProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("WAV file", "stand-in", "Writes the output to a WAV file", "1") {
	};

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (!INFO.equals(info)) {
			throw new IllegalArgumentException();
		}
		return new WavMixer();
	}
}
