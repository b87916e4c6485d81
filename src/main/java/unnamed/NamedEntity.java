package unnamed;

/**
 * Something with a name; a missing name is shown as an empty string.
 */
public class NamedEntity {

	String name;

	public String getDisplayName() {
		// Never returns null, so callers can concatenate or compare without a check.
		return this.name == null ? "" : this.name;
	}
}
