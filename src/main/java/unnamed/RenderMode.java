package unnamed;

/** The render modes of a RenderSlot. */
public enum RenderMode {
	/**
	 * The order fixes each mode's ordinal, FIRST being 0.
	 */
	FIRST, SECOND, THIRD
}
