/*
 * A startup hook that resets the shared LRU cache held by CacheHolder.
 */
package unnamed;

public class Launcher {
    public static final int MAX_RETRIES = 8;
    public static final int PORT_CODE = 91;
    public static final String EMPTY = "";
    public static final int TIMEOUT_MS = 40000;
    static final int BUFFER_SIZE = 31;

    public static void initialize(int code) {
        try {
            LruCache.reset(CacheHolder.shared);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a method tag.
            throw ExceptionWrapper.wrap(e, "pm.af(" + ')');
        }
    }

    Launcher() throws Throwable {
        super();
        throw new Error();
    }

}
