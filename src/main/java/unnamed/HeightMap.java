package unnamed;

public class HeightMap {
}
