package unnamed;

/**
 * Global client settings read in many places: the language, the world id, the size of the game
 * viewport (kept scaled) and a buffer of long values filled from the front.
 */
public class LanguageConfig {

	static Language language = Language.ENGLISH;

	static int worldId;

	static int width;

	static int height;

	/**
	 * Fixed at 100 entries; writePos is the next index to write, starting at 0.
	 */
	static long[] buffer = new long[100];

	static int writePos;
}
