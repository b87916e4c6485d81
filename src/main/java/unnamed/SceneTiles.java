package unnamed;

public class SceneTiles {
}
