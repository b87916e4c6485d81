package unnamed;

/**
 * Plays an AudioSample as a stream: the position and the step per output frame (rate) are in
 * 1/256 of a sample, 256 playing the sample at the output rate. Volume (about 16384 at full) and
 * pan (0 left to 16384 right) move to new values over a ramp; a release ramps the volume to 0
 * and ends the stream.
 */
public class SamplePlayer extends SynthBase {

	final AudioSample sample;
	int position;
	int rate;
	int volume;
	int pan;
	int loopCount;
	boolean reversed;
	int targetVolume;
	int targetPan;
	int rampLeft;
	boolean releasing;
	boolean finished;

	SamplePlayer(AudioSample sample, int rate, int volume, int pan) {
		this.sample = sample;
		this.rate = rate;
		this.volume = this.targetVolume = volume;
		this.pan = this.targetPan = pan;
	}

	static SamplePlayer create(AudioSample sample, int rate, int volume, int pan) {
		return new SamplePlayer(sample, rate, volume, pan);
	}

	void setPitch(int rate) {
		this.rate = rate;
	}

	/** -1 loops for ever, 0 plays to the end once. */
	void setLoopCount(int count) {
		this.loopCount = count;
	}

	void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	void setPosition(int position) {
		this.position = position;
	}

	void rampTo(int time, int volume, int pan) {
		targetVolume = volume;
		targetPan = pan;
		// At least 1, so the ramp's division never sees 0; time 0 takes one frame.
		rampLeft = Math.max(time, 1);
	}

	void startRelease(int time) {
		// Release keeps the target pan and only fades the volume.
		rampTo(time, 0, targetPan);
		releasing = true;
	}

	boolean isPlaying() {
		return !finished;
	}

	@Override
	boolean isFinished() {
		return finished;
	}

	@Override
	protected void fill(int[] buffer, int offset, int count) {
		render(buffer, offset, count);
	}

	@Override
	protected void skip(int count) {
		// Advances position and ramps exactly as playback does, but mixes nothing.
		render(null, 0, count);
	}

	void render(int[] buffer, int offset, int count) {
		byte[] data = sample.data;
		// An empty sample ends at once.
		if (data.length == 0) {
			finished = true;
			return;
		}
		// In 1/256 sample units: 1000 samples give 256000.
		int end = data.length << 8;
		int loopStart = sample.loopStart << 8;
		boolean stereo = AudioOutput.stereo;
		for (int frame = 0; frame < count && !finished; frame++) {
			if (rampLeft > 0) {
				// Each frame covers 1/rampLeft of the rest, so 0 to 16384 over 4 frames rises 4096
				// a frame and lands exactly.
				volume += (targetVolume - volume) / rampLeft;
				pan += (targetPan - pan) / rampLeft;
				// A release ends the stream the frame its ramp reaches 0.
				if (--rampLeft == 0 && releasing) {
					finished = true;
				}
			}
			if (buffer != null) {
				int index = position >> 8;
				int fraction = position & 0xff;
				// The sample after the last is the loop start when looping is still on, else 0.
				int next = index + 1 < data.length ? data[index + 1] : sample.looping && loopCount != 0 ? data[sample.loopStart] : 0;
				// Linear mix: 10 and 20 at fraction 128 give 15, then scaled by volume / 64.
				int value = (data[index] * (256 - fraction) + next * fraction >> 8) * volume >> 6;
				if (stereo) {
					// Pan 8192 puts half on each side; 0 all left.
					buffer[(offset + frame) * 2] += value * (16384 - pan) >> 14;
					buffer[(offset + frame) * 2 + 1] += value * pan >> 14;
				} else {
					buffer[offset + frame] += value;
				}
			}
			if (!reversed) {
				position += rate;
				if (position >= end) {
					if (sample.looping && loopCount != 0 && loopStart < end) {
						// Overshoot wraps into the loop: end 256000, loopStart 128000, position
						// 260000 gives 132000.
						position = loopStart + (position - end) % (end - loopStart);
						// A negative count never decreases, so it loops for ever.
						if (loopCount > 0) {
							loopCount--;
						}
					} else {
						finished = true;
					}
				}
			} else {
				position -= rate;
				if (sample.looping && loopCount != 0 && position < loopStart) {
					// Reflects off the loop start and plays forward from there: loopStart 1000,
					// position 900 gives 1100.
					position = Math.min(loopStart + loopStart - position, end - 1);
					reversed = false;
				} else if (position < 0) {
					finished = true;
				}
			}
		}
	}
}
