/*
 * Writes every byte it is given to a WAV file, rewriting the header each time, and drains its
 * buffer by the clock, so callers that pace themselves on available() see a device's rate.
 */
package wavdevice;

import java.io.IOException;
import java.io.RandomAccessFile;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * The stand-in output line: the bytes written go to the WAV file, and the line drains its
 * buffer in real time (available grows at the format's byte rate while it runs), as a device
 * would.
 */
class WavLine implements SourceDataLine {

	AudioFormat format;
	int bufferSize;
	RandomAccessFile file;
	long written;
	long drained;
	long startedNanos;
	boolean running;

	@Override
	public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		try {
			this.format = format;
			// With no size given, half a second of audio: at 22050 frames of 4 bytes, that is
			// 44100 bytes.
			this.bufferSize = bufferSize > 0 ? bufferSize : (int) format.getFrameRate() * format.getFrameSize() / 2;
			file = new RandomAccessFile(System.getProperty("wavdevice.file", "client-sound.wav"), "rw");
			file.setLength(0);
			file.write(new byte[44]);
			writeHeader();
		} catch (IOException e) {
			throw new LineUnavailableException(e.toString());
		}
	}

	@Override
	public void open(AudioFormat format) throws LineUnavailableException {
		open(format, AudioSystem.NOT_SPECIFIED);
	}

	@Override
	public void open() throws LineUnavailableException {
		open(new AudioFormat(22050, 16, 2, true, false));
	}

	/** The RIFF header for the data written so far. */
	void writeHeader() throws IOException {
		int dataSize = (int) written;
		file.seek(0);
		file.writeBytes("RIFF");
		file.writeInt(Integer.reverseBytes(36 + dataSize));
		file.writeBytes("WAVEfmt ");
		file.writeInt(Integer.reverseBytes(16));
		file.writeShort(Short.reverseBytes((short) 1));
		file.writeShort(Short.reverseBytes((short) format.getChannels()));
		file.writeInt(Integer.reverseBytes((int) format.getSampleRate()));
		file.writeInt(Integer.reverseBytes((int) format.getSampleRate() * format.getFrameSize()));
		file.writeShort(Short.reverseBytes((short) format.getFrameSize()));
		file.writeShort(Short.reverseBytes((short) format.getSampleSizeInBits()));
		file.writeBytes("data");
		file.writeInt(Integer.reverseBytes(dataSize));
		file.seek(44 + written);
	}

	/** Moves the drained count on to the time elapsed since start. */
	void drainByTime() {
		if (running) {
			long byTime = (System.nanoTime() - startedNanos) / 1000L * (long) (format.getFrameRate() * format.getFrameSize()) / 1000000L;
			drained = Math.max(drained, Math.min(written, byTime));
			if (drained == written) {
				startedNanos = System.nanoTime() - written * 1000000000L / (long) (format.getFrameRate() * format.getFrameSize());
			}
		}
	}

	@Override
	public synchronized int write(byte[] bytes, int offset, int length) {
		try {
			file.seek(44 + written);
			file.write(bytes, offset, length);
			written += length;
			writeHeader();
			return length;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public synchronized int available() {
		drainByTime();
		return (int) Math.max(0, bufferSize - (written - drained));
	}

	@Override
	public synchronized void start() {
		if (!running) {
			running = true;
			startedNanos = System.nanoTime() - drained * 1000000000L / (long) (format.getFrameRate() * format.getFrameSize());
		}
	}

	@Override
	public synchronized void stop() {
		drainByTime();
		running = false;
	}

	@Override
	public synchronized void drain() {
		// This returns at once, unlike the interface's drain, which blocks until the queued data
		// has played.
		drained = written;
	}

	@Override
	public synchronized void flush() {
		drained = written;
	}

	@Override
	public synchronized void close() {
		try {
			if (file != null) {
				writeHeader();
				file.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		file = null;
		running = false;
	}

	@Override
	public boolean isOpen() {
		return file != null;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public boolean isActive() {
		return running;
	}

	@Override
	public AudioFormat getFormat() {
		return format;
	}

	@Override
	public int getBufferSize() {
		return bufferSize;
	}

	@Override
	public synchronized int getFramePosition() {
		return (int) getLongFramePosition();
	}

	@Override
	public synchronized long getLongFramePosition() {
		drainByTime();
		return drained / format.getFrameSize();
	}

	@Override
	public long getMicrosecondPosition() {
		return (long) (getLongFramePosition() * 1000000L / format.getFrameRate());
	}

	@Override
	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public Line.Info getLineInfo() {
		return new DataLine.Info(SourceDataLine.class, format);
	}

	@Override
	public Control[] getControls() {
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	@Override
	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("no controls");
	}

	/** The stand-in sends no line events, so listeners are not kept. */
	@Override
	public void addLineListener(LineListener listener) {
	}

	@Override
	public void removeLineListener(LineListener listener) {
	}
}
