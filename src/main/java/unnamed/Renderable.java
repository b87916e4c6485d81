package unnamed;

/** Something drawn on a Surface at a depth: a sprite slot and its overlay. */
public interface Renderable {

	/**
	 * Of the four methods only render takes a guard.
	 */
	void render(Surface surface, int depth, byte guard);

	void renderOverlay(Surface surface, int depth);

	void draw(Surface surface, int depth);

	void drawOverlay(Surface surface, int depth);
}
