package unnamed;

/**
 * A value kept in a ValueContainer.
 */
public interface StoredValue {
}
