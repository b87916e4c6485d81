package unnamed;

public class CacheRegistry {
}
