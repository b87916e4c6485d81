package unnamed;

/**
 * An entry with an encoded index; a negative index marks it as not ready.
 */
public class IndexedEntry {

	int index;
}
