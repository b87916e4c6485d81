package unnamed;

/**
 * A pending request (its entry id and payload), and the name format that the client's name
 * lookups use (nameType): findByName on the friends and ignore lists builds its keys with it.
 */
public class NetworkSender {

	/**
	 * Every name key is built with it, so changing it makes earlier keys mismatch.
	 */
	public static Encoding nameType = Encoding.DEFAULT;

	public int entryId;
	public Object payload;
}
