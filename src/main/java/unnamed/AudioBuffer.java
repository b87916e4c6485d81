package unnamed;

/**
 * The type of SampleResampler's shared buffer field; it holds nothing itself.
 */
public class AudioBuffer {
}
