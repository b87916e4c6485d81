/*
 * Paces a loop against a nanoTime deadline. targetTime holds the next deadline in stored form.
 * Each wait sleeps until that deadline, or at least the minimum interval, then advances it in
 * steps, up to 10, until it passes now. If it is still behind after 10 steps, it snaps to now, and
 * the step count is returned so the caller can run that many updates. paceFrames picks adaptive or
 * fixed pacing, and the static throttled and frameRatio flags expose the latest result.
 */
package unnamed;

public class FrameTimer extends TimerBase {

	/**
	 * Second deadline, used only by paceAdaptive; after each call it is never earlier than now.
	 */
	public long nextDeadline;

	/**
	 * Fraction of one frame elapsed since the last step in paceAdaptive, capped at 1.
	 */
	public static double frameRatio;

	/**
	 * Time of the latest step taken in paceAdaptive.
	 */
	public long lastTime;

	/**
	 * Set true by paceLoop, and by paceAdaptive unless it woke early for nextDeadline.
	 */
	public static boolean throttled;

	// Kept encoded; read as targetTime * 7030394511363782719L
	long targetTime = System.nanoTime() * 7471955782589626303L;

	@Override
	public void resetClock(int id) {
		try {
			// Setting the deadline to now makes the next wait sleep only its minimum.
			targetTime = System.nanoTime() * 7471955782589626303L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ju.af(" + ')');
		}
	}

	@Override
	public void restart() {
		targetTime = System.nanoTime() * 7471955782589626303L;
	}

	public int paceLoop(int frameCount, int interval) {
		long sleepMinNanos = ((long) interval) * 1000000L;
		long sleepNanos = (targetTime * 7030394511363782719L) - System.nanoTime();
		// Sleeps at least interval ms even when the deadline has already passed.
		if (sleepNanos < sleepMinNanos) {
			sleepNanos = sleepMinNanos;
		}
		sleepMillis(sleepNanos / 1000000L);

		long now = System.nanoTime();
		int iterations = 0;
		// Runs at least once. Example: frameCount 20 with the deadline 50 ms behind steps to -30,
		// -10, then +10, returning 3.
		while (iterations < 10 && (iterations < 1 || targetTime * 7030394511363782719L < now)) {
			iterations++;
			targetTime = 7471955782589626303L * ((targetTime * 7030394511363782719L) + (((long) frameCount) * 1000000L));
		}

		// After 10 steps the deadline may still lag; snapping drops the backlog.
		if (targetTime * 7030394511363782719L < now) {
			targetTime = 7471955782589626303L * now;
		}

		throttled = true;
		return iterations;
	}

	@Override
	public int paceFrames(int frameCount, int interval, int delta) {
		// Adaptive pacing applies only when enabled and from game state 25 (map loading) on.
		if (client.adaptivePacing && (client.gameState * 1412765109) >= 25) {
			return paceAdaptive(frameCount, interval);
		}
		return paceLoop(frameCount, interval);
	}

	/**
	 * Zero or negative does nothing, and interrupts are ignored. A multiple of 10 is split, e.g.
	 * 20 becomes 19 then 1.
	 */
	public static void sleepMillis(long sleepMs) {
		if (sleepMs > 0L) {
			if (sleepMs % 10L == 0L) {
				try {
					Thread.sleep(sleepMs - 1L);
				} catch (InterruptedException e) {
				}
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(sleepMs);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	@Override
	public int waitFrames(int frameCount, int sleepMs) {
		// Despite the names, these values are in nanoseconds.
		long sleepMinMs = ((long) sleepMs) * 1000000L;
		long sleepFrameMs = (targetTime * 7030394511363782719L) - System.nanoTime();
		if (sleepFrameMs < sleepMinMs) {
			sleepFrameMs = sleepMinMs;
		}
		ThreadHelper.sleep(sleepFrameMs / 1000000L);

		long now = System.nanoTime();
		int iterations = 0;
		while (iterations < 10 && (iterations < 1 || targetTime * 7030394511363782719L < now)) {
			iterations++;
			// Adds a per-frame increment directly in stored form, without converting back.
			targetTime += ((long) frameCount) * -8584930869836370496L;
		}

		if (targetTime * 7030394511363782719L < now) {
			targetTime = 7471955782589626303L * now;
		}
		return iterations;
	}

	@Override
	public int waitTicks(int tickCount, int sleepMs) {
		// Same steps as waitFrames, using tickCount.
		long sleepMinMs = ((long) sleepMs) * 1000000L;
		long sleepTickMs = (targetTime * 7030394511363782719L) - System.nanoTime();
		if (sleepTickMs < sleepMinMs) {
			sleepTickMs = sleepMinMs;
		}
		ThreadHelper.sleep(sleepTickMs / 1000000L);

		long now = System.nanoTime();
		int iterations = 0;
		while (iterations < 10 && (iterations < 1 || targetTime * 7030394511363782719L < now)) {
			iterations++;
			targetTime += ((long) tickCount) * -8584930869836370496L;
		}

		if (targetTime * 7030394511363782719L < now) {
			targetTime = 7471955782589626303L * now;
		}
		return iterations;
	}

	@Override
	public int waitCycles(int cycleCount, int sleepCycleMs) {
		// Same steps as waitFrames, using cycleCount.
		long sleepBudgetCycleMs = ((long) sleepCycleMs) * 1000000L;
		long sleepRemainingCycleMs = (targetTime * 7030394511363782719L) - System.nanoTime();
		if (sleepRemainingCycleMs < sleepBudgetCycleMs) {
			sleepRemainingCycleMs = sleepBudgetCycleMs;
		}
		ThreadHelper.sleep(sleepRemainingCycleMs / 1000000L);

		long now = System.nanoTime();
		int iterations = 0;
		while (iterations < 10 && (iterations < 1 || targetTime * 7030394511363782719L < now)) {
			iterations++;
			targetTime += ((long) cycleCount) * -8584930869836370496L;
		}

		if (targetTime * 7030394511363782719L < now) {
			targetTime = 7471955782589626303L * now;
		}
		return iterations;
	}

	public int paceAdaptive(int frameCount, int delta) {
		long now = System.nanoTime();
		throttled = true;

		// Sleeps only when a frame interval is set, until the earlier of the two deadlines.
		if (client.frameIntervalNanos > 0L) {
			long sleepBudgetNanos = (targetTime * 7030394511363782719L) - now;
			long waitPabLimitVal = nextDeadline - now;
			long sleepNanos = Math.min(sleepBudgetNanos, waitPabLimitVal);
			sleepMillis(sleepNanos / 1000000L);

			now = System.nanoTime();
			// Woke early for nextDeadline, so targetTime is kept and throttled is cleared.
			if (now < targetTime * 7030394511363782719L && sleepBudgetNanos > waitPabLimitVal) {
				throttled = false;
			} else {
				targetTime = 7471955782589626303L * ((targetTime * 7030394511363782719L) + client.frameIntervalNanos);
				if (targetTime * 7030394511363782719L < now) {
					targetTime = 7471955782589626303L * now;
				}
			}
		}

		long frameNanos = 1000000L * ((long) frameCount);
		int iterations = 0;
		// The && binds first: an unthrottled call forces one step, and a throttled call steps only
		// while nextDeadline lags now.
		while (iterations < 10 && (iterations < 1 && !throttled || nextDeadline < now)) {
			iterations++;
			nextDeadline += frameNanos;
			lastTime = now;
		}

		if (nextDeadline < now) {
			nextDeadline = now;
		}

		// Example: frameCount 20 gives 20,000,000 ns; 5 ms since the last step gives 0.25.
		frameRatio = (double) Math.min(now - lastTime, frameNanos) / (double) frameNanos;
		return iterations;
	}

	@Override
	public int pace(int p1, int p2) {
		// paceFrames ignores the third argument.
		return paceFrames(p1, p2, -752736442);
	}

}
