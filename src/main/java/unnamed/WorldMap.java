package unnamed;

public class WorldMap {
}
