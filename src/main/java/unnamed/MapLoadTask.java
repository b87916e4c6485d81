package unnamed;

public class MapLoadTask {
}
