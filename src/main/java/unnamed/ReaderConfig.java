package unnamed;

/**
 * The kind a Reader gets when none is named: int.
 */
public class ReaderConfig {
	/**
	 * Int, so the backing array is an int[].
	 */
	static final Constants defaults = Constants.INTEGER;
}
