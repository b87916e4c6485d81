package unnamed;

/** The tile corner heights of the map being loaded, by plane, x and y (105 by 105). */
public class HeightMap {

	/**
	 * Indexed as heights[plane][x][y] for the map being loaded.
	 */
	static int[][][] heights;
}
