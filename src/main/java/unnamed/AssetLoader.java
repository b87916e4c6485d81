package unnamed;

/** The loader ReworldMapState keeps for its assets. */
public class AssetLoader {
}
