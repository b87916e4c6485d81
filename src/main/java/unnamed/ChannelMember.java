package unnamed;

/**
 * A member of a chat channel: name and rank.
 */
public class ChannelMember {

	public NameKey username;
	/**
	 * The rank exactly as it was given to addEntry.
	 */
	public int rank;
}
