package unnamed;

import java.io.File;

/**
 * The folder of the client's own preference files; the same folder as UserStorage.
 */
public class LocalStorage {

	/**
	 * Copied from UserStorage.baseDirectory when this class loads; later changes to that field are
	 * not followed here.
	 */
	static File preferencesDirectory = UserStorage.baseDirectory;
}
