package unnamed;

public class MapLoadOptions {
}
