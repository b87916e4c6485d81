package unnamed;

/**
 * The EntryList that owns PathSearch entries.
 */
public interface ListOwner extends EntryList {
}
