package unnamed;

/**
 * How the game fills the window: FIXED keeps an 800 by 600 viewport, RESIZABLE follows
 * the window. update lays the viewport out again (LanguageConfig.width and height, kept scaled)
 * when the size changed or when forced; applyData takes the mode in use from the config entry.
 */
public class DisplayMode {

	static final DisplayMode FIXED = new DisplayMode(0, false);

	static final DisplayMode RESIZABLE = new DisplayMode(1, true);

	static DisplayMode defaultMode = FIXED;

	final int id;

	final boolean resizable;

	DisplayMode(int id, boolean resizable) {
		this.id = id;
		this.resizable = resizable;
	}

	/**
	 * FIXED mode, or a window with no size yet, lays out at 800 by 600. With force set, the layout
	 * is redone even when the size is unchanged.
	 */
	static void update(boolean force, byte guard) {
		client window = GameClient.clientInstance;
		int width = 800;
		int height = 600;
		// A zero width or height falls back to 800 by 600.
		if (defaultMode.resizable && window != null && window.getWidth() > 0 && window.getHeight() > 0) {
			width = window.getWidth();
			height = window.getHeight();
		}
		// LanguageConfig keeps the size scaled, so the comparison and the writes each use their
		// own factor.
		if (force || width != LanguageConfig.width * -758639641 || height != LanguageConfig.height * 1879042057) {
			LanguageConfig.width = width * 1530220503;
			LanguageConfig.height = height * 1408509497;
			SecondaryIndex.redrawRequested = true;
		}
	}

	/** The entry's first byte is the id of the default mode. */
	static void applyData(byte[] data, byte guard) {
		// Empty data or any id other than RESIZABLE's gives FIXED.
		defaultMode = data.length > 0 && data[0] == RESIZABLE.id ? RESIZABLE : FIXED;
	}
}
