/*
 * Records canvas mouse events for the client tick: the latest position and time, the held button,
 * and the last press with its place and time, in InputState's pending fields and in MouseInput.
 * Presses, releases and clicks also go to SocialManager's popup handling.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse listener of the game canvas: records the position, the held button and each click
 * for the next client tick. Button 1 is left, 2 is right; losing focus releases the button.
 */
public class MouseHandler implements MouseListener, MouseMotionListener, FocusListener {

	static AbstractArchive configArchive;

	static void init(AbstractArchive archive, int guard) {
		configArchive = archive;
	}

	static int buttonOf(MouseEvent event) {
		// The right button, or any button with Meta held, gives 2; every other button, the middle
		// one included, gives 1.
		if (javax.swing.SwingUtilities.isRightMouseButton(event) || (event.getModifiersEx() & InputEvent.META_DOWN_MASK) != 0) {
			return 2;
		}
		return 1;
	}

	/** Records the event: every kind moves the position, a press is also a click. */
	void handleEvent(MouseEvent event) {
		// Holding the lock keeps a reader on the same lock from seeing a position, time and click
		// taken from different events.
		synchronized (InputState.lock) {
			int x = event.getX();
			int y = event.getY();
			long now = System.currentTimeMillis();
			InputState.pendingX = x * 812335523;
			InputState.pendingY = y * 1121957011;
			InputState.pendingTime = now * -932750239265691667L;
			// MouseInput gets the raw event position on every event, even an exit, while the
			// pending fields below mark an exit as -1.
			MouseInput.mouseX = x * 1741821697;
			MouseInput.mouseY = y;
			switch (event.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				// A press sets both the held button and a click with its own position and time; a
				// release clears only the held button and leaves the recorded click in place.
				int button = buttonOf(event);
				InputState.pendingButton = button * -1096273691;
				InputState.pendingClick = button * -2009315941;
				InputState.pendingClickX = x * -1463417481;
				InputState.pendingClickY = y * -1392249275;
				InputState.pendingClickTime = now * -3739281967429533153L;
				break;
			case MouseEvent.MOUSE_RELEASED:
				InputState.pendingButton = 0;
				break;
			case MouseEvent.MOUSE_EXITED:
				// -1, in its stored form, marks the pointer as off the canvas.
				InputState.pendingX = -1 * 812335523;
				InputState.pendingY = -1 * 1121957011;
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent event) {
		this.handleEvent(event);
		SocialManager.handlePopupTrigger(this, event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		this.handleEvent(event);
		SocialManager.handlePopupTrigger(this, event);
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// Clicks are not recorded here, because the press was already recorded.
		SocialManager.handlePopupTrigger(this, event);
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.handleEvent(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		this.handleEvent(event);
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		this.handleEvent(event);
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		this.handleEvent(event);
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public void focusLost(FocusEvent event) {
		// Without this, a release delivered while the canvas is unfocused would leave the button
		// held.
		InputState.pendingButton = 0;
	}
}
