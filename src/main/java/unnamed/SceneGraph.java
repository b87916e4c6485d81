package unnamed;

/**
 * Part of an input field's edit state (MapLoader), kept for the field's lifetime.
 */
public class SceneGraph {
}
