package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard listener of the game canvas: which keys are held, by the client's key codes
 * (AWT key codes below 128). Losing focus releases every key.
 */
public class KeyInput implements KeyListener, FocusListener {

	final boolean[] down = new boolean[128];

	boolean isKeyDown(int keyCode, int guard) {
		return keyCode >= 0 && keyCode < this.down.length && this.down[keyCode];
	}

	void setKey(KeyEvent event, boolean pressed) {
		int code = event.getKeyCode();
		if (code >= 0 && code < this.down.length) {
			this.down[code] = pressed;
		}
	}

	@Override
	public void keyPressed(KeyEvent event) {
		this.setKey(event, true);
	}

	@Override
	public void keyReleased(KeyEvent event) {
		this.setKey(event, false);
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public void focusLost(FocusEvent event) {
		java.util.Arrays.fill(this.down, false);
	}
}
