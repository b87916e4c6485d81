package unnamed;

/**
 * The chat box the start-up creates; holds the fonts archive its text is drawn with. Its lines
 * are kept by MessageLog.
 */
public class ChatBox {

	/**
	 * Static, so one fonts archive serves the whole chat box.
	 */
	public static AbstractArchive fontsArchive;
}
