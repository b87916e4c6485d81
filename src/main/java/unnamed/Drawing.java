package unnamed;

/** Clip and masked fill on the current drawing target (see Viewport). */
public class Drawing extends Viewport {

	/** Fills the mask shape (per-row starts and widths) at (x, y) in colour. */
	public static void fillMasked(int x, int y, int color, int[] rowStarts, int[] rowWidths) {
		// Passes the arguments unchanged to Viewport's masked draw.
		drawMasked(x, y, color, rowStarts, rowWidths);
	}
}
