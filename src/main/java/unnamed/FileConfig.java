package unnamed;

/**
 * The client variants a Kind can belong to. Each variant's name goes into the name of the shared
 * preference file; current (also reached as instance) is the variant this client runs as.
 */
public class FileConfig {

	static final FileConfig PRIMARY = new FileConfig("game");

	static final FileConfig SECONDARY = new FileConfig("beta");

	static final FileConfig TERTIARY = new FileConfig("test");

	static final FileConfig QUATERNARY = new FileConfig("dev");

	static FileConfig current = PRIMARY;

	/**
	 * Copied from current at class load, so later changes to current do not move it.
	 */
	static FileConfig instance = current;

	final String name;

	FileConfig(String name) {
		this.name = name;
	}
}
