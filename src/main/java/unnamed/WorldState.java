package unnamed;

public class WorldState {
}
