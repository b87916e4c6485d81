package unnamed;

/**
 * One character cell of a WrappedText: the character and its laid-out position (left, top),
 * which the layout stores with 152462505 and 181811017. colorTable is the heat-map palette that
 * RadialBlurRenderer fills and reads.
 */
public class Cell {

	/**
	 * Static, so one palette serves every cell.
	 */
	public static int[] colorTable;

	public char ch;

	public int left;

	public int top;
}
