package unnamed;

/** Start time and elapsed time, as BufferPool.updateTimestamp keeps them (multiplied). */
public class Stopwatch {
	/**
	 * Starts at this constant in its multiplied form rather than at 0.
	 */
	long startTime = -2767566149330644863L;
	long elapsed;
}
