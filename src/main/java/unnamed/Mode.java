package unnamed;

/**
 * Four modes with ids 0 to 3, stored encoded (read as id * -1209641847).
 */
public class Mode {

	static final Mode FIRST = new Mode(0);

	static final Mode SECOND = new Mode(1);

	static final Mode THIRD = new Mode(2);

	static final Mode FOURTH = new Mode(3);

	final int id;

	Mode(int id) {
		// Stored as id * -115514951; reading it back as id * -1209641847 gives 0 to 3.
		this.id = id * -115514951;
	}
}
