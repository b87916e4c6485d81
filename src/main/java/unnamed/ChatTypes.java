package unnamed;

/**
 * The chat types, for looking one up by the id a chat update sends.
 */
public class ChatTypes {

	static final int COUNT = 8;
	static final ChatType[] TYPES = new ChatType[COUNT];

	static {
		for (int id = 0; id < COUNT; id++) {
			TYPES[id] = new ChatType(id);
		}
	}

	static ChatType[] values(int guard) {
		// Returns the shared array itself, so callers must not change it.
		return TYPES;
	}
}
