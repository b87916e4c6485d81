package unnamed;

/**
 * Marks a store of client variables.
 */
public interface ValueIndex {
}
