package unnamed;

public class TextureProvider {
}
