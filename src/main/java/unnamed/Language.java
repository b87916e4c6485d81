package unnamed;

/**
 * A client language. PRESERVE_TILDE is the one whose text keeps n with tilde apart from n when
 * names are normalised.
 */
public class Language {

	static final Language ENGLISH = new Language(0);

	static final Language PRESERVE_TILDE = new Language(1);

	final int id;

	Language(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Gives the id as text, so PRESERVE_TILDE prints "1".
		return Integer.toString(this.id);
	}
}
