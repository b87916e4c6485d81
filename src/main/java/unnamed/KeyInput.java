package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard listener of the game canvas: which keys are held, by the client's key codes (the
 * ones KeyboardHandler and Transform test: 81 shift, 82 control, 84 enter, 85 backspace, 96 to 99
 * the arrows, and so on). Keys without a client code are not tracked. Losing focus releases every
 * key.
 */
public class KeyInput implements KeyListener, FocusListener {

	static final int[] AWT_TO_CLIENT = new int[256];

	static {
		java.util.Arrays.fill(AWT_TO_CLIENT, -1);
		int[][] pairs = { { KeyEvent.VK_ESCAPE, 13 }, { KeyEvent.VK_A, 48 }, { KeyEvent.VK_X, 65 }, { KeyEvent.VK_C, 66 },
				{ KeyEvent.VK_V, 67 }, { KeyEvent.VK_SHIFT, 81 }, { KeyEvent.VK_CONTROL, 82 }, { KeyEvent.VK_ENTER, 84 },
				{ KeyEvent.VK_BACK_SPACE, 85 }, { KeyEvent.VK_LEFT, 96 }, { KeyEvent.VK_RIGHT, 97 }, { KeyEvent.VK_UP, 98 },
				{ KeyEvent.VK_DOWN, 99 }, { KeyEvent.VK_DELETE, 101 }, { KeyEvent.VK_HOME, 102 }, { KeyEvent.VK_END, 103 },
				{ KeyEvent.VK_PAGE_UP, 104 }, { KeyEvent.VK_PAGE_DOWN, 105 } };
		for (int[] pair : pairs) {
			AWT_TO_CLIENT[pair[0]] = pair[1];
		}
	}

	final boolean[] down = new boolean[128];

	boolean isKeyDown(int keyCode, int guard) {
		return keyCode >= 0 && keyCode < this.down.length && this.down[keyCode];
	}

	void setKey(KeyEvent event, boolean pressed) {
		int awt = event.getKeyCode();
		int code = awt >= 0 && awt < AWT_TO_CLIENT.length ? AWT_TO_CLIENT[awt] : -1;
		if (code >= 0) {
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
