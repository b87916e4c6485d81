package unnamed;

/** How many items PooledItem.pool holds (multiplied, as PoolUtil reads it). */
public class BitsNode {
	/**
	 * Never the plain count, as PoolUtil reads it.
	 */
	static int count;
}
