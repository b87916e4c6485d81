package unnamed;

import java.io.File;

/**
 * Where the client keeps its small files: the record of the chosen storage paths lives in the
 * user storage folder.
 */
public class ClientFiles {

	/**
	 * The path is resolved once, when the class loads, using baseDirectory as it was then.
	 */
	static File pathRecordFile = new File(UserStorage.baseDirectory, "paths.dat");
}
