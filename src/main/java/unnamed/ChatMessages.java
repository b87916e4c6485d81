package unnamed;

/**
 * Game messages: chat lines of type 0 with no sender, such as the friends and ignore notices.
 */
public class ChatMessages {

	static void addGameMessage(String text, int guard) {
		// Type 0 with an empty sender marks the line as a game message.
		VarStore.sendStrEvent(0, "", text, guard);
	}
}
