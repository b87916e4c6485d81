package unnamed;

/**
 * A client language. PRESERVE_TILDE is the one whose text keeps n with tilde apart from n when
 * names are normalised.
 */
public class Language {

	static final Language ENGLISH = new Language(0, "en");

	static final Language PRESERVE_TILDE = new Language(5, "es");

	final int id;

	final String code;

	Language(int id, String code) {
		this.id = id;
		this.code = code;
	}

	@Override
	public String toString() {
		return Integer.toString(this.id);
	}
}
