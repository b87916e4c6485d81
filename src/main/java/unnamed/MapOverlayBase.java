package unnamed;

public abstract class MapOverlayBase {
}
