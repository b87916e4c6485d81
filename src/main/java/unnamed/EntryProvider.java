package unnamed;

/** A table whose entries can be walked in id order. */
public interface EntryProvider extends Iterable {
}
