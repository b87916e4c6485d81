package unnamed;

/**
 * Base of the sound samples.
 */
public abstract class SampleBase {
}
