package unnamed;

/**
 * Holds the music tracks archive, opened with the other archives at start-up.
 */
public class InterfaceLoader {
	/**
	 * One archive held statically and shared by the whole client.
	 */
	static Archive musicTracksArchive;
}
