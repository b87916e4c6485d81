package unnamed;

/** A stepped range: from start to stop by step. */
public class TriColor {

	public int start;
	public int stop;
	public int step;

	/**
	 * Sets all three at once, with no check that step reaches stop.
	 */
	public void setAll(int start, int stop, int step) {
		this.start = start;
		this.stop = stop;
		this.step = step;
	}
}
