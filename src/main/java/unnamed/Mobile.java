package unnamed;

/**
 * An interface group opened inside a component: keyed (hash) by the component's packed id, with
 * the group index read as index * 1081489017.
 */
public class Mobile extends LinkedNode {
	/**
	 * Stored encoded: read it as index * 1081489017.
	 */
	int index;
}
