package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Switches the music with fades: after fadeOutDelay the playing tracks fade out over
 * fadeOutTime, then after fadeInDelay the new tracks start and fade in over fadeInTime. Times
 * are in client cycles of 20 ms; a step due at once runs on the caller's thread.
 */
public class MusicFader {

	static final int CYCLE_MILLIS = 20;
	static ScheduledExecutorService timer;
	static volatile int generation;

	static void fadeTo(ArrayList tracks, int fadeOutDelay, int fadeOutTime, int fadeInDelay, int fadeInTime, int guard) {
		// The new generation cancels every step still queued from an earlier switch.
		generation++;
		// Captured now, since start replaces currentTracks later.
		ArrayList playing = MusicState.currentTracks;
		for (int step = 1; step <= fadeOutTime; step++) {
			// For example, fadeOutTime 4 steps down to 75, 50, 25 and 0.
			int level = 100 - 100 * step / fadeOutTime;
			at(fadeOutDelay + step, () -> MusicPlayer.setLevel(playing, level));
		}
		int start = fadeOutDelay + fadeOutTime + fadeInDelay;
		at(start, () -> {
			MusicPlayer.stopAll();
			// With no fade-in the tracks start at full level.
			MusicPlayer.start(tracks, fadeInTime > 0 ? 0 : 100);
		});
		for (int step = 1; step <= fadeInTime; step++) {
			int level = 100 * step / fadeInTime;
			at(start + step, () -> MusicPlayer.setLevel(tracks, level));
		}
	}

	static void at(int cycles, Runnable step) {
		// A step due now runs on the caller's thread, without the generation check.
		if (cycles <= 0) {
			step.run();
			return;
		}
		if (timer == null) {
			// A daemon thread, so it does not keep the JVM alive.
			timer = Executors.newSingleThreadScheduledExecutor(task -> {
				Thread thread = new Thread(task, "Music fader");
				thread.setDaemon(true);
				return thread;
			});
		}
		int gen = generation;
		timer.schedule(() -> {
			// A step from an older switch is dropped.
			if (gen == generation) {
				step.run();
			}
		}, (long) cycles * CYCLE_MILLIS, TimeUnit.MILLISECONDS);
	}
}
