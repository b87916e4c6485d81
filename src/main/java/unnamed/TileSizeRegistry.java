package unnamed;

public class TileSizeRegistry {
}
