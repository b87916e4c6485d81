package unnamed;

/** A place on the map by its y position (kept scaled: read as positionY * -397258981). */
public class Location {

	/**
	 * Stored scaled, so always read it through the multiplier, never directly.
	 */
	int positionY;
}
