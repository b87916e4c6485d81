package unnamed;

/**
 * A stream of PCM frames that a player or mixer pulls from: fill adds count frames into a buffer
 * (interleaved left/right when AudioOutput.stereo is set), skip moves on without output. Values
 * are on a 16-bit scale; mixing adds them up and the player clips.
 *
 * The other names below are the same operations under the names the synthesizer overrides.
 */
public abstract class SynthBase {

	/**
	 * Adds into the buffer, so several streams sum; count frames take 2 * count ints when stereo.
	 */
	protected abstract void fill(int[] buffer, int offset, int count);

	/**
	 * Moves on by count frames as fill would, writing nothing.
	 */
	protected abstract void skip(int count);

	/** The first stream this one mixes; a stream that mixes none has none. */
	protected SynthBase firstSubStream() {
		return null;
	}

	/**
	 * Null here, so a stream that mixes nothing ends any walk at once.
	 */
	protected SynthBase nextSubStream() {
		return null;
	}

	/** No stream here measures its output level. */
	protected int getPeakLevel() {
		return 0;
	}

	/** True once the stream has nothing left to play; a mixer then drops it. */
	boolean isFinished() {
		return false;
	}

	/**
	 * The methods below only forward to fill, skip, getPeakLevel and the sub-stream methods;
	 * overriding those changes them too.
	 */
	protected SynthBase previousSubStream() {
		return nextSubStream();
	}

	protected SynthBase currentSubStream() {
		return firstSubStream();
	}

	protected SynthBase activeSubStream() {
		return firstSubStream();
	}

	protected SynthBase lastSubStream() {
		return nextSubStream();
	}

	protected SynthBase parentStream() {
		return nextSubStream();
	}

	protected SynthBase siblingStream() {
		return nextSubStream();
	}

	protected void fillBuffer(int[] buffer, int offset, int count) {
		fill(buffer, offset, count);
	}

	/**
	 * Still adds, since fill adds; neither name clears the buffer first.
	 */
	protected void mix(int[] buffer, int offset, int count) {
		fill(buffer, offset, count);
	}

	protected void mixInto(int[] buffer, int offset, int count) {
		fill(buffer, offset, count);
	}

	protected void skipSamples(int count) {
		skip(count);
	}

	protected void advanceTime(int count) {
		skip(count);
	}

	protected void advanceSamples(int count) {
		skip(count);
	}

	protected int getChannelLevel() {
		return getPeakLevel();
	}

	protected int getVolumeLevel() {
		return getPeakLevel();
	}

	protected int getBufferLevel() {
		return getPeakLevel();
	}
}
