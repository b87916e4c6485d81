package unnamed;

/**
 * A PCM output: the sound-engine task (ProxyConfig) calls process every 10 ms to keep it fed.
 * The output format is shared by every output: sampleRate (stored multiplied, read as
 * sampleRate * 693833959) and stereo.
 */
public abstract class AudioOutput {

	/**
	 * Never the plain rate; read it as sampleRate * 693833959.
	 */
	public static int sampleRate;
	public static boolean stereo;

	abstract void process(short guard);
}
