package unnamed;

/**
 * Game messages: chat lines of type 0 with no sender, such as the friends and ignore notices.
 */
public class ChatMessages {

	static void addGameMessage(String text, int guard) {
		MessageLog.add(0, "", text, null, guard);
	}
}
