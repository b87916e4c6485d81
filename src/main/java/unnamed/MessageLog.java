package unnamed;

import java.util.ArrayDeque;

/**
 * The chat message log: every message added (type, sender, prefix, text), newest first, at
 * most LIMIT of them.
 */
public class MessageLog {

	static final int LIMIT = 100;
	public static final ArrayDeque<MessageLog> messages = new ArrayDeque<>();

	public final int type;
	public final String sender;
	public final String prefix;
	public final String text;

	MessageLog(int type, String sender, String prefix, String text) {
		this.type = type;
		this.sender = sender;
		this.prefix = prefix;
		this.text = text;
	}

	/**
	 * Note the order: text comes before prefix here, but after prefix in the constructor.
	 */
	static void add(int type, String sender, String text, String prefix, int guard) {
		messages.addFirst(new MessageLog(type, sender, prefix, text));
		// The newest entry is at the head, so going past LIMIT drops the oldest, at the tail.
		if (messages.size() > LIMIT) {
			messages.removeLast();
		}
	}
}
