package unnamed;

/**
 * Mouse state as the window's listener last saw it (pending*) and as the current client tick
 * sees it (latched by CacheTimers.updateSnapshot under lock). Fields are kept scaled like the
 * other client state; MouseHandler writes the pending ones so that the latched copies hold plain
 * values.
 */
public class InputState {

	/**
	 * Guards the copy from the pending fields to the latched ones, so one tick sees one consistent
	 * set.
	 */
	static final Object lock = new Object();

	/**
	 * volatile because the window's listener writes these fields while the client tick reads them.
	 */
	static volatile int pendingX;
	static volatile int pendingY;
	static volatile int pendingButton;
	static volatile long pendingTime;
	static volatile int pendingClick;
	static volatile int pendingClickX;
	static volatile int pendingClickY;
	static volatile long pendingClickTime;

	static int x;
	static int y;
	static int button;
	static long time;
	static int click;
	static int clickX;
	static int clickY;
	static long clickTime;
}
