package unnamed;

/** The game's camera, once the world exists. */
public class GameContext2 {

	/**
	 * GameView reads this camera when drawing and picking tiles, so it must be set first.
	 */
	static GameContext2 instance;

	final Camera view = new Camera();
}
