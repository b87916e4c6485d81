package unnamed;

public class SpriteIds {
}
