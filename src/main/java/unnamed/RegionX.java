package unnamed;

/** The centre chunk x of the loaded map, read as current * 2139751461; set when a load ends. */
public class RegionX {

	/**
	 * Kept encoded; a plain read without the multiplier is not the chunk x.
	 */
	static int current;
}
