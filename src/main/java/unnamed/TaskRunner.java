/*
 * Runs a SliceTask on a single-thread executor created in the constructor, which submits the first
 * task at once so decoding starts immediately. The future field refers to the most recent
 * submission: several resubmit methods replace it, the done checks poll it and the result getters
 * block on it. The shutdown methods stop the executor and set it to null, so any later submission
 * throws NullPointerException.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskRunner {

	final BitReader source;

	public static byte[][] buffers;

	ExecutorService executor;

	final Decoder options;

	Future future;

	public static final int LIMIT = 20;

	static final int DEFAULT_FLAG = 0;

	public boolean isComplete() {
		return future.isDone();
	}

	public static void submitTask(TaskRunner runner) {
		runner.future = runner.executor.submit(new SliceTask(runner, runner.source, runner.options));
	}

	public boolean isFinished(byte mode) {
		try {
			return future.isDone();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.af(" + ')');
		}
	}

	public TaskRunner(BitReader source, Decoder options) {
		this.executor = Executors.newSingleThreadExecutor();
		this.source = source;
		this.options = options;
		// The executor must be assigned before startTask, which submits to it.
		startTask((short) 14689);
	}

	public static void checkSettings(SettingsStore settings, boolean flag) {
		if (settings == null) {
			settings.checkSoundMuted();
		}
	}

	void startTask(short tag) {
		try {
			future = executor.submit(new SliceTask(this, source, options));

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.ac(" + ')');
		}
	}

	public BitReader getResult() {
		try {
			// Blocks until decoding finishes; any failure, including interruption or an exception
			// from decode, yields null, so a failure looks the same as a null result.
			return (BitReader) future.get();
		} catch (Exception e) {

			return null;
		}
	}

	public static void submitTaskAgain(TaskRunner runner) {
		runner.future = runner.executor.submit(new SliceTask(runner, runner.source, runner.options));
	}

	public boolean hasFinished() {
		return future.isDone();
	}

	public static void rescheduleTask(TaskRunner runner) {
		runner.future = runner.executor.submit(new SliceTask(runner, runner.source, runner.options));
	}

	public boolean checkDone() {
		return future.isDone();
	}

	public void shutdown() {
		executor.shutdown();
		executor = null;
	}

	public BitReader getOutput() {
		try {
			return (BitReader) future.get();
		} catch (Exception e) {

			return null;
		}
	}

	public void shutdownQuietly(short tag) {
		try {
			executor.shutdown();
			executor = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.aw(" + ')');
		}
	}

	void resubmitTask() {
		future = executor.submit(new SliceTask(this, source, options));
	}

	public BitReader awaitResult(int index) {
		try {
			try {
				return (BitReader) future.get();
			} catch (Exception e) {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.at(" + ')');
		}
	}

	void submitAnew() {
		future = executor.submit(new SliceTask(this, source, options));
	}

	static void resetBuffers(int index, int mode) {
		try {
			// When no SlotArray exists for index nothing is cleared; otherwise every key becomes
			// -1 and every value 0, unless mode is at or above the threshold, which returns before
			// any slot is cleared.
			SlotArray slots = (SlotArray) NodeHashTable2.findNodeFor(SlotArray.TYPE_KEY, index);
			if (slots == null) {
				if (mode >= 1795407049) {
					throw new IllegalStateException();
				}
				return;
			}
			for (int index2 = 0; index2 < slots.keys.length; index2++) {
				if (mode >= 1795407049) {
					return;
				}
				slots.keys[index2] = -1;
				slots.values[index2] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.ap(" + ')');
		}
	}
}
