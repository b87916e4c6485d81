package unnamed;

/**
 * The type of a player's public chat line, sent as an id with the line.
 */
public class ChatType implements Identified {

	final int id;

	ChatType(int id) {
		this.id = id;
	}

	@Override
	public int getValue() {
		// The id as sent; ChatTypes keeps each type at the index equal to its id.
		return id;
	}
}
