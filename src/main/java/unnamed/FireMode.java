package unnamed;

/** The title-screen fire's modes. */
public enum FireMode {
	PRIMARY, SECONDARY, TERTIARY
}
