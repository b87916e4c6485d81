package unnamed;

/**
 * Owner that a TimeComparator is made for.
 */
public interface SortContext {
}
