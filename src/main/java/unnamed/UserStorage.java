package unnamed;

import java.io.File;

/**
 * The folder that holds the client's files: the user's home unless the system property
 * "client.home" names another one.
 */
public class UserStorage {

	/**
	 * Read once when the class loads; later property changes have no effect.
	 */
	static File baseDirectory = new File(System.getProperty("client.home", System.getProperty("user.home")));
}
