package unnamed;

/** Screen rectangles drawn this frame that must be copied to the window (up to 100). */
public class ScreenRegions {

	static final int[] xs = new int[100];
	static final int[] ys = new int[100];
	static final int[] widths = new int[100];
	static final int[] heights = new int[100];
	static int count;

	public static void markDirty(int x, int y, int width, int height, int guard) {
		// Once 100 rectangles are held, further marks are dropped without notice.
		if (count < xs.length) {
			xs[count] = x;
			ys[count] = y;
			widths[count] = width;
			heights[count] = height;
			count++;
		}
	}
}
