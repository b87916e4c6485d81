package unnamed;

/** The scene of the top-level world view. */
public class SceneHolder {

	/**
	 * Static, so every reader sees the one top-level scene.
	 */
	static Scene scene;
}
