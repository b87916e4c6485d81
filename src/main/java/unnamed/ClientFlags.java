package unnamed;

/**
 * Launch flags: titleOnly stops loading at the title screen (set by the system property
 * "client.titleOnly").
 */
public class ClientFlags {

	/**
	 * Read once when the class loads. It is true only if the property equals "true", ignoring
	 * case.
	 */
	static boolean titleOnly = Boolean.getBoolean("client.titleOnly");
}
