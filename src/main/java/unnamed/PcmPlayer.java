package unnamed;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a stream on the machine's sound device through javax.sound.sampled: 16-bit signed
 * little-endian PCM at AudioOutput.sampleRate, two channels when stereo. init gets the line,
 * open opens it with a buffer of bufferSize frames, and each process call fills the free part
 * of that buffer from the stream, one block of samples at a time. A player that was never
 * opened (no sound device) plays nothing.
 */
public class PcmPlayer extends AudioOutput {

	public static ScheduledExecutorService scheduler;

	/** One block of mixed frames, interleaved when stereo. */
	public int[] samples;
	/** The requested latency in frames, read as capacity * -490672071. */
	public int capacity;
	/** The device buffer in frames, read as bufferSize * 571666051. */
	public int bufferSize;
	SynthBase stream;
	AudioFormat format;
	SourceDataLine line;
	byte[] bytes;

	void init(int guard) throws LineUnavailableException {
		// Signed and little-endian, matching the byte order process writes.
		format = new AudioFormat(sampleRate * 693833959, 16, stereo ? 2 : 1, true, false);
		line = AudioSystem.getSourceDataLine(format);
		// Two bytes per 16-bit sample; samples must be allocated before init.
		bytes = new byte[samples.length * 2];
	}

	void open(int frames, byte guard) throws LineUnavailableException {
		// The line's buffer size is in bytes: frames times the frame size, 2 or 4.
		line.open(format, frames * format.getFrameSize());
		line.start();
	}

	public void setStream(SynthBase stream, int guard) {
		// Shares process's lock, so the stream never changes within a block.
		synchronized (this) {
			this.stream = stream;
		}
	}

	@Override
	void process(short guard) {
		if (line == null || !line.isOpen()) {
			return;
		}
		int frames = samples.length / (stereo ? 2 : 1);
		synchronized (this) {
			// Writes only when a whole block fits, so write does not block while holding the lock.
			while (line.available() >= bytes.length) {
				// Cleared first, so a null stream plays silence.
				Arrays.fill(samples, 0);
				if (stream != null) {
					stream.fill(samples, 0, frames);
				}
				for (int index = 0; index < samples.length; index++) {
					// Clamped to 16 bits; the low byte goes first.
					int value = Math.max(-32768, Math.min(32767, samples[index]));
					bytes[index * 2] = (byte) value;
					bytes[index * 2 + 1] = (byte) (value >> 8);
				}
				line.write(bytes, 0, bytes.length);
			}
		}
	}
}
