package unnamed;

/**
 * Owner of ListEntry objects (the type ListEntry's constructor takes).
 */
public interface EntryList {
}
