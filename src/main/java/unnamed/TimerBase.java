package unnamed;

/** A frame pacer: resets its clock and sleeps so that frames and ticks keep their interval. */
public abstract class TimerBase {

	/**
	 * Subclasses own the timing rules; these only fix the calls and what they return.
	 */
	public abstract void resetClock(int id);

	public abstract void restart();

	public abstract int paceFrames(int frameCount, int interval, int delta);

	public abstract int waitFrames(int frameCount, int sleepMs);

	public abstract int waitTicks(int tickCount, int sleepMs);

	public abstract int waitCycles(int cycleCount, int sleepCycleMs);

	public abstract int pace(int p1, int p2);
}
