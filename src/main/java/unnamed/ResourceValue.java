package unnamed;

/**
 * A value a Provider supplies.
 */
public interface ResourceValue {
}
