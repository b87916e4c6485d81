package unnamed;

import java.util.ArrayList;

/**
 * Stops the music: after delay cycles it fades out over time cycles (at once when both are 0).
 */
public class MusicControl {

	static void stop(int delay, int time, byte guard) {
		// Fades to an empty track list, so nothing new starts.
		MusicFader.fadeTo(new ArrayList(), delay, time, 0, 0, guard);
	}
}
