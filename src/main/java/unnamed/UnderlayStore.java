package unnamed;

/** The underlay id of each tile of the map being loaded, by plane, x and y. */
public class UnderlayStore {

	/**
	 * Indexed [plane][x][y], and null until a map's ids are stored.
	 */
	static short[][][] underlayIds;
}
