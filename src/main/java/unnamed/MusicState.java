package unnamed;

import java.util.ArrayList;

/**
 * The music tracks playing now, one per music synthesizer.
 */
public class MusicState {

	/**
	 * One static list, so all music code sees and changes the same tracks.
	 */
	public static ArrayList currentTracks = new ArrayList();
}
