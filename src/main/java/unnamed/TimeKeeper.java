package unnamed;

/** Keeps the time base in effect. */
public class TimeKeeper {
	TimeBase timer;

	public void reset(long time) {
		// Drops the whole chain, and a fresh single base starts at time.
		this.timer = new TimeBase(time);
	}

	public void setTimer(TimeBase timer) {
		this.timer = timer;
	}
}
