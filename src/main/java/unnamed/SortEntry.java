package unnamed;

/**
 * An entry with an encoded sort key (read as sortKey * -334449371).
 */
public class SortEntry {

	/**
	 * Encoded: compare decoded keys, because the raw values do not keep their order.
	 */
	int sortKey;
}
