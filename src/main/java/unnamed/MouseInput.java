package unnamed;

/**
 * The mouse position over the game canvas, x kept scaled (read as mouseX * -817960703) and y plain;
 * MouseHandler writes it.
 */
public class MouseInput {

	/**
	 * Volatile, so a write on one thread is seen by any other.
	 */
	static volatile int mouseX;

	static volatile int mouseY;
}
