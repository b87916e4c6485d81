package unnamed;

/** A time base starting at a given time; bases chain in order of their start. */
public class TimeBase {
	final long start;
	TimeBase next;

	TimeBase(long start) {
		this.start = start;
	}

	// The last base of the chain that has started by the given time (this one if none has).
	public Object valueAt(long time) {
		TimeBase current = this;
		// The chain must be ordered by start, since the walk stops at the first base that starts
		// later.
		while (current.next != null && current.next.start <= time) {
			current = current.next;
		}
		return current;
	}
}
