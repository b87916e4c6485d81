package unnamed;

import java.awt.event.WindowEvent;

/** The game canvas's pixel buffer, the map-scene sprites, and the window's close handling. */
public class Renderer {

	public static PixelBuffer canvas;

	public static SpriteMask[] mapSceneSprites;

	/** Closing the window disposes it. */
	public void onWindowEvent(WindowEvent event) {
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			// Only WINDOW_CLOSING is handled; dispose frees the window without ending the JVM.
			event.getWindow().dispose();
		}
	}
}
