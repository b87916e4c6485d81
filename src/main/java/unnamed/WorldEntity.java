package unnamed;

public class WorldEntity {
}
