package unnamed;

/**
 * An entry with an encoded value (read as value * -1135457307), ordered by Weight.compareDeltas.
 */
public class Entry {

	/**
	 * The raw field does not keep the order of the decoded value.
	 */
	int value;
}
