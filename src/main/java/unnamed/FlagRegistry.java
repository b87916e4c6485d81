package unnamed;

/**
 * The global flag mask that FlagHolder values are tested against.
 */
public class FlagRegistry {

	/**
	 * One shared registry. Its mask starts at 0, so every holder reads as unset until the mask is
	 * set.
	 */
	static FlagRegistry instance = new FlagRegistry();

	int mask;

	public int getMask(int guard) {
		return this.mask;
	}
}
