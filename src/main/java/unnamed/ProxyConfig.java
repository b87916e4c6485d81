/*
 * Drives up to two audio outputs from a sound thread. run, tickAll, tickEngine, flushAll and
 * stopAll each walk the two voice slots and call process on any filled slot, each with its own
 * fixed argument, and hand any exception to Logger instead of letting it escape. locateOffset is a
 * separate helper that turns an offset into the index of a reader's size bucket.
 */
package unnamed;

public class ProxyConfig implements Runnable {
	public static final int MAX_VOLUME = 3;
	/**
	 * Volatile, so a write from another thread is seen by the next walk. Each walk reads a slot
	 * once into a local, so the null test and the call use the same output.
	 */
	public volatile AudioOutput[] voices = new AudioOutput[2];
	public static final int PRIORITY_LEVEL = 11;
	static String engineName;
	static String proxy;

	public void nameThread() {
		// Renames the calling thread, which is the one executing run.
		Thread.currentThread().setName("Sound Engine");
	}

	@Override
	public void run() {
		this.nameThread();

		try {
			try {
				for (int i = 0; i < 2; ++i) {
					AudioOutput output = this.voices[i];
					if (output != null) {
						output.process((short) -26984);
					}
				}
			} catch (Exception e) {
				Logger.report(null, e, -1573127636);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dx.run(").append(')').toString());
		}
	}

	public void tickAll() {
		try {
			for (int i = 0; i < 2; ++i) {
				AudioOutput output = this.voices[i];
				if (null != output) {
					output.process((short) -2607);
				}
			}
		} catch (Exception e) {
			Logger.report(null, e, -2085447033);
		}

	}

	public static void tickEngine(ProxyConfig engine) {
		if (engine == null) {
			engine.tickAll();
			return;
		}

		try {
			for (int i = 0; i < 2; ++i) {
				AudioOutput output = engine.voices[i];
				if (output != null) {
					output.process((short) -4987);
				}
			}
		} catch (Exception e) {
			Logger.report(null, e, -1771724152);
		}

	}

	public void flushAll() {
		try {
			for (int i = 0; i < 2; ++i) {
				AudioOutput output = this.voices[i];
				if (output != null) {
					output.process((short) 10702);
				}
			}
		} catch (Exception e) {
			Logger.report(null, e, -1526077501);
		}

	}

	public void stopAll() {
		try {
			for (int i = 0; i < 2; ++i) {
				AudioOutput output = this.voices[i];
				if (output != null) {
					output.process((short) -9629);
				}
			}
		} catch (Exception e) {
			Logger.report(null, e, -1250160974);
		}

	}

	public static int locateOffset(Reader reader, int offset, byte flags) {
		try {
			Validator2.check(reader, Constants.readerState, 2019074334);
			// A negative offset falls straight through to -1. Otherwise flags must be above 1, or
			// IllegalStateException is thrown.
			if (offset >= 0) {
				if (flags <= 1) {
					throw new IllegalStateException();
				}

				// Subtracts each size in turn until the remaining offset fits inside one bucket.
				// For sizes {10, 20, 5} and offset 25, bucket 0 leaves 15, which is below 20, so 1
				// is returned. An offset at or past the total of the sizes gives -1.
				int[] sizes = Reader.getSizes(reader, 1192999187);
				int max = Reader.getCount(reader, 1771498025);

				for (int i = 0; i < max; ++i) {
					if (flags <= 1) {
						throw new IllegalStateException();
					}

					if (offset < sizes[i]) {
						return i;
					}

					offset -= sizes[i];
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("dx.ae(").append(')').toString());
		}
	}
}
