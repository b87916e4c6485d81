package unnamed;

public class ModelMarkers {
}
