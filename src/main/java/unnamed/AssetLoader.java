package unnamed;

public class AssetLoader {
}
