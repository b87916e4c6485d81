package unnamed;

/**
 * Receives the keyboard and focus events of the client window. Each method returns true when the
 * event was consumed.
 */
public interface InputListener {

	boolean onKeyDown(int keyCode, byte direction);

	boolean onToggle(boolean enabled, byte direction);

	boolean onCharTyped(char c);

	boolean onCharTypedChecked(char c, int direction);

	boolean onKeyUp(int keyCode);

	boolean onKeyReleased(int keyCode);

	boolean onWindowBlur(boolean blurred);

	boolean onCharReleased(char c);

	boolean onPaused(boolean paused);

	boolean onActivate(boolean active);

	boolean onKeyReleaseCode(int keyCode);

	boolean onKeyCheck(int keyCode, int direction);

	boolean onKeyPressed(int keyCode);
}
