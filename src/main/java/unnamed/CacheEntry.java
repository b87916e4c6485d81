/*
 * A linked node holding a byte flag, a count and an owning ArchiveLoader; getSize returns a
 * collection's size.
 */
package unnamed;

public class CacheEntry extends LinkedNode {
    byte flag;
    int count;
    static SpriteMask cache;
    ArchiveLoader owner;

    public static int getSize(NodeCollection list) {
        if (list == null) {
            list.verify();
        }
        return list.size();
    }

    CacheEntry() {
        super();
    }

}
