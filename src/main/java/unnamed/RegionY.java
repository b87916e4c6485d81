package unnamed;

/** The centre chunk y of the loaded map, read as current * -1527047515; set when a load ends. */
public class RegionY {

	/**
	 * Kept encoded; a plain read without the multiplier is not the chunk y.
	 */
	static int current;
}
