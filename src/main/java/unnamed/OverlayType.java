package unnamed;

public class OverlayType {
}
