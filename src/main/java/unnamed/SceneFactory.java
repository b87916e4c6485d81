package unnamed;

public class SceneFactory {
}
