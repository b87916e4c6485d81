package unnamed;

/**
 * A sample waiting to be decoded ahead of playback, with the priority of the instrument that
 * uses it (lower first).
 */
public class VoiceEntry {

	/**
	 * Final, so an entry's place in the order cannot change while it waits.
	 */
	final int priority;
	final CacheEntry2 entry;

	VoiceEntry(int priority, CacheEntry2 entry) {
		this.priority = priority;
		this.entry = entry;
	}
}
