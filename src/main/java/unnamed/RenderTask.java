package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes the synthesizer's queued samples in priority order, off the audio thread, until the
 * queue is empty or the task is cancelled.
 */
public class RenderTask implements Runnable {

	final MidiSynthesizer synth;
	final AtomicBoolean cancel;

	RenderTask(MidiSynthesizer synth, AtomicBoolean cancel) {
		this.synth = synth;
		this.cancel = cancel;
	}

	@Override
	public void run() {
		while (!cancel.get()) {
			VoiceEntry next;
			// Only the poll holds the queue lock; decoding runs outside it.
			synchronized (synth.noteQueue) {
				next = (VoiceEntry) synth.noteQueue.poll();
			}
			// An empty queue ends the task; cancel is checked before each poll.
			if (next == null) {
				return;
			}
			next.entry.getSample(0);
		}
	}
}
