package unnamed;

/**
 * World-map section type 3, which keeps the base form of MapSection (both rectangles in tiles).
 * Also holds the affiliate id that goes into the game server's web address (kept scaled).
 */
public class AffiliateConfig extends MapSection {

	/**
	 * Stored in its scaled form; read it back the way its readers do, not as the id itself.
	 */
	static int affiliateId;
}
