package unnamed;

/**
 * The mouse position over the game canvas, kept scaled; MouseHandler writes it.
 */
public class MouseInput {

	static volatile int mouseX;

	static volatile int mouseY;
}
