package unnamed;

/** Settings a world view hands its scene: how many padding tiles surround the loaded area. */
public class SceneInput {

	/**
	 * The number of padding tiles on each side. SceneFactory clamps it to zero or more.
	 */
	final int tileOffset;

	public SceneInput(int tileOffset) {
		this.tileOffset = tileOffset;
	}
}
