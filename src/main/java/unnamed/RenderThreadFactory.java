/*
 * Names each thread after the synthesizer's identity hash in hex and makes it a minimum-priority
 * daemon, so it never keeps the JVM running.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the low-priority daemon threads that decode a synthesizer's samples.
 */
public class RenderThreadFactory implements ThreadFactory {

	final MidiSynthesizer synth;

	RenderThreadFactory(MidiSynthesizer synth) {
		this.synth = synth;
	}

	@Override
	public Thread newThread(Runnable task) {
		Thread thread = new Thread(task, "Sample decoder " + Integer.toHexString(System.identityHashCode(synth)));
		thread.setDaemon(true);
		thread.setPriority(Thread.MIN_PRIORITY);
		return thread;
	}
}
