package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard listener of the game canvas: which keys are held, by the client's key codes (the
 * ones KeyboardHandler and Transform test: 81 shift, 82 control, 84 enter, 85 backspace, 96 to 99
 * the arrows, and so on). Keys without a client code are not tracked. Losing focus releases every
 * key. Presses, releases and typed characters are queued as they come and handed to the listener
 * on the game thread by dispatch; a press it does not consume is left in unconsumed for the rest of
 * the client until the next dispatch, which hands on the events after it.
 */
public class KeyInput implements KeyListener, FocusListener {

	/**
	 * Indexed by AWT key code. Codes of 256 and up, and any code not listed, map to -1 and are
	 * ignored.
	 */
	static final int[] AWT_TO_CLIENT = new int[256];

	static {
		java.util.Arrays.fill(AWT_TO_CLIENT, -1);
		int[][] pairs = { { KeyEvent.VK_ESCAPE, 13 }, { KeyEvent.VK_TAB, 80 }, { KeyEvent.VK_A, 48 }, { KeyEvent.VK_X, 65 }, { KeyEvent.VK_C, 66 },
				{ KeyEvent.VK_V, 67 }, { KeyEvent.VK_SHIFT, 81 }, { KeyEvent.VK_CONTROL, 82 }, { KeyEvent.VK_ENTER, 84 },
				{ KeyEvent.VK_BACK_SPACE, 85 }, { KeyEvent.VK_LEFT, 96 }, { KeyEvent.VK_RIGHT, 97 }, { KeyEvent.VK_UP, 98 },
				{ KeyEvent.VK_DOWN, 99 }, { KeyEvent.VK_DELETE, 101 }, { KeyEvent.VK_HOME, 102 }, { KeyEvent.VK_END, 103 },
				{ KeyEvent.VK_PAGE_UP, 104 }, { KeyEvent.VK_PAGE_DOWN, 105 } };
		for (int[] pair : pairs) {
			AWT_TO_CLIENT[pair[0]] = pair[1];
		}
	}

	/**
	 * 128 slots cover every client code in the table; the highest is 105.
	 */
	final boolean[] down = new boolean[128];

	/** Each queued event: 0 pressed, 1 released or 2 typed, then the client key code or the char. */
	final java.util.ArrayDeque<int[]> queued = new java.util.ArrayDeque<>();

	InputListener listener;

	final java.util.ArrayList<Integer> unconsumed = new java.util.ArrayList<>();

	boolean isKeyDown(int keyCode, int guard) {
		return keyCode >= 0 && keyCode < this.down.length && this.down[keyCode];
	}

	void setKey(KeyEvent event, boolean pressed) {
		int awt = event.getKeyCode();
		// The range check comes first, since getKeyCode can return codes past the table.
		int code = awt >= 0 && awt < AWT_TO_CLIENT.length ? AWT_TO_CLIENT[awt] : -1;
		if (code >= 0) {
			this.down[code] = pressed;
			this.queue(pressed ? 0 : 1, code);
		}
	}

	void queue(int kind, int value) {
		// Events arrive on the AWT thread and are drained on the game thread, so both sides lock
		// the queue.
		synchronized (this.queued) {
			this.queued.add(new int[] { kind, value });
		}
	}

	/** Hands the events queued since the last call to the listener. */
	void dispatch() {
		// Cleared on each call, so an unconsumed press stays visible for one tick only.
		this.unconsumed.clear();
		while (true) {
			int[] event;
			synchronized (this.queued) {
				// The lock covers only the poll, so listener calls never run while the AWT thread
				// waits on it.
				event = this.queued.poll();
			}
			if (event == null) {
				return;
			}
			if (event[0] == 0) {
				if (!this.listener.onKeyDown(event[1], (byte) 0)) {
					// The rest waits for the next tick, so that what the press does comes first.
					this.unconsumed.add(event[1]);
					return;
				}
			} else if (event[0] == 1) {
				this.listener.onKeyUp(event[1]);
			} else {
				this.listener.onCharTyped((char) event[1]);
			}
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
		// Typed characters are queued unfiltered, whatever their key code.
		this.queue(2, event.getKeyChar());
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public void focusLost(FocusEvent event) {
		// Only the held state is cleared. No release events are queued, so the listener hears
		// none.
		java.util.Arrays.fill(this.down, false);
	}
}
